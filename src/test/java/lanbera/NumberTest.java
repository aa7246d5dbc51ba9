/*
 * Starts the frame with the listener on. Each test opens a Line that sends a num question, finds
 * the DiaAskNumber dialog, sets its text field and reads the answer the dialog sends back over the
 * same Line. A leading "+" becomes "00", other non-digits are dropped, input left empty after that
 * is refused, and Cancel sends an empty answer.
 */
package lanbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The fax number question, and the rules of number normalisation. */
public class NumberTest {

    @BeforeClass
    public static void start() throws Exception {
        TestEnv.startMain(Map.of("autostart_messages", "true"));
    }

    static DiaAskNumber ask() throws Exception {
        DiaAskNumber d = SshTestUtil.window(DiaAskNumber.class, null, 5000);
        assertNotNull("number question shown", d);
        return d;
    }

    static void type(DiaAskNumber d, String text) throws Exception {
        // The text is set on the event thread, replacing whatever the field held.
        SwingUtilities.invokeAndWait(() -> SshTestUtil.find(d.getContentPane(), JTextField.class, t -> true).setText(text));
    }

    /** The server's question is answered on the same connection, "+" becoming "00". */
    @Test
    public void numberAnsweredToServer() throws Exception {
        try (SshTestUtil.Line l = new SshTestUtil.Line("Info:num: Bitte Faxnummer eingeben")) {
            DiaAskNumber d = ask();
            // "+49 (30) 123-4" becomes "0049" followed by 301234, because spaces, brackets and the
            // dash are dropped.
            type(d, "+49 (30) 123-4");
            UiTestUtil.click(SshTestUtil.button(d, "OK"));
            assertEquals("0049301234", l.answer());
        }
    }

    /** Non-digits dropped on Enter; empty input refused (red OK, stays open); Cancel answers empty. */
    @Test
    public void normalisationRefusalAndCancel() throws Exception {
        try (SshTestUtil.Line l = new SshTestUtil.Line("Info:num: Bitte Faxnummer eingeben")) {
            DiaAskNumber d = ask();
            type(d, " 030/123 45 ");
            JTextField field = SshTestUtil.find(d.getContentPane(), JTextField.class, t -> true);
            // Enter in the field accepts like OK, so " 030/123 45 " is sent as 03012345.
            SwingUtilities.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
            assertEquals("03012345", l.answer());
        }
        try (SshTestUtil.Line l = new SshTestUtil.Line("Info:num: Bitte Faxnummer eingeben")) {
            DiaAskNumber d = ask();
            // Input with no digits is empty after normalising.
            type(d, " -() ");
            UiTestUtil.click(SshTestUtil.button(d, "OK"));
            // The pause lets a wrongly accepted answer close the dialog before the test checks
            // that it is still showing.
            Thread.sleep(300);
            assertTrue("empty input refused", d.isShowing());
            // Refusal is shown by turning the OK button the bad colour.
            assertEquals(FrmMain.getBad(), SshTestUtil.button(d, "OK").getBackground());
            UiTestUtil.click(SshTestUtil.button(d, "Abbrechen"));
            // Cancel still sends an answer, and that answer is an empty string.
            assertEquals("", l.answer());
        }
    }
}
