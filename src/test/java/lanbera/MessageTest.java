/*
 * Starts the frame with the listener on and with res and vbr switched on, so those subtypes are
 * shown. One test sends a line through the listener and switches its subtype off from the dialog.
 * The other calls showMessage directly to check the colour for each type, the decoding of the two
 * trailing hex codes, and a line too short to parse. closeDialogs disposes every message dialog
 * after each test, so dialog() finds only the one just opened.
 */
package lanbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** A server message, and the rules of message parsing and CAPI decoding. */
public class MessageTest {

    @BeforeClass
    public static void start() throws Exception {
        // res and vbr must be on, or the decoded messages in parsingAndCapiDecoding would not be
        // shown.
        TestEnv.startMain(Map.of("autostart_messages", "true", "res", "true", "vbr", "true"));
    }

    @After
    public void closeDialogs() throws Exception {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof DiaShowMessage) {
                // Windows are disposed on the event thread; parsingAndCapiDecoding also calls this
                // method between its cases.
                javax.swing.SwingUtilities.invokeAndWait(w::dispose);
            }
        }
    }

    static DiaShowMessage dialog() throws Exception {
        return SshTestUtil.window(DiaShowMessage.class, null, 5000);
    }

    static JTextArea text(DiaShowMessage d) {
        // The first text area holds the message text without its type and subtype prefix.
        return SshTestUtil.find(d.getContentPane(), JTextArea.class, t -> true);
    }

    /** A line sent to the listener is shown; "show again" off keeps the next of that subtype away. */
    @Test
    public void messageShownThenSwitchedOff() throws Exception {
        try (SshTestUtil.Line l = new SshTestUtil.Line("Good:suc: Fax an 0301234 gesendet")) {
            DiaShowMessage d = dialog();
            assertNotNull(d);
            // The prefix "Good:suc: " is removed from the shown text, and a Good type gives the
            // good colour.
            assertEquals("Fax an 0301234 gesendet", text(d).getText());
            assertEquals(FrmMain.getGood(), text(d).getBackground());
            // Matching "ffnen" finds any button whose label contains "öffnen" without comparing
            // the umlaut.
            assertTrue("no open button without file connection",
                SshTestUtil.all(d.getContentPane(), javax.swing.AbstractButton.class, b -> b.getText().contains("ffnen")).isEmpty());
            // Unticking the only checkbox writes suc=false to preferences at once, before the
            // dialog is closed.
            UiTestUtil.click(SshTestUtil.find(d.getContentPane(), JCheckBox.class, c -> true));
            assertFalse(ClaMain.getUserPreferences().getBoolean("suc", true));
            UiTestUtil.click(SshTestUtil.button(d, "Schlie\u00dfen"));
            assertFalse(d.isShowing());
        }
        // A log snapshot lets the wait below look only for the second line, which proves the line
        // arrived before the test checks that no dialog was shown.
        String log = SshTestUtil.log();
        try (SshTestUtil.Line l = new SshTestUtil.Line("Good:suc: Fax an 0305555 gesendet")) {
            assertTrue(TestEnv.waitFor(() -> {
                try {
                    return SshTestUtil.log().substring(log.length()).contains("Good:suc: Fax an 0305555");
                } catch (Exception e) {
                    return false;
                }
            }, 5000));
            Thread.sleep(500);
            // After the line is logged and half a second has passed, no dialog may appear within
            // one more second.
            assertNull("subtype switched off", SshTestUtil.window(DiaShowMessage.class, null, 1000));
        }
    }

    /** Type picks the colour, res/fbr/vbr codes (bare hex, any case) are decoded, bad lines only logged. */
    @Test
    public void parsingAndCapiDecoding() throws Exception {
        // A Warn type gives the bad colour. The trailing pair "3490,3301" is removed from the
        // first line, and each code becomes a line of its own.
        new DiaShowMessage(ClaMain.getHauptframe()).showMessage("Warn:res: Verbindung zu 0301234 fehlgeschlagen 3490,3301", 1);
        DiaShowMessage d = dialog();
        assertEquals("Verbindung zu 0301234 fehlgeschlagen\nPhysikalische Verbindung: Normaler Verbindungsabbau"
            + "\nLogische Verbindung: Protokollfehler Schicht 1 (Leitung unterbrochen oder B-Kanal entzogen)", text(d).getText());
        assertEquals(FrmMain.getBad(), text(d).getBackground());
        closeDialogs();

        // Lowercase hex is accepted, and a code with no description is shown in upper case, so
        // 77ff appears as 77FF.
        new DiaShowMessage(ClaMain.getHauptframe()).showMessage("Info:vbr: Anruf abgebrochen 100a,77ff", 2);
        d = dialog();
        assertTrue(text(d).getText().startsWith("Anruf abgebrochen\nPhysikalische Verbindung: Controller unterst"));
        assertTrue(text(d).getText().endsWith("Logische Verbindung: Keine Fehlerbeschreibung f\u00fcr Code (77FF) gefunden!"));
        Color info = text(d).getBackground();
        // Info must get a colour different from both the good and the bad one.
        assertFalse(info.equals(FrmMain.getGood()) || info.equals(FrmMain.getBad()));
        closeDialogs();

        // "Good:fe" is too short to split into type, subtype and text, so it is only logged as an
        // error and no dialog opens.
        new DiaShowMessage(ClaMain.getHauptframe()).showMessage("Good:fe", 3);
        assertNull(SshTestUtil.window(DiaShowMessage.class, null, 1000));
        assertTrue(SshTestUtil.log().contains("Fehler beim Verarbeiten der Nachricht (Good:fe)"));
    }
}
