/*
 * Starts the frame with Nimbus saved as its look and feel, and each test opens the options dialog
 * from the Datei menu. Controls are reached by their field names through UiTestUtil.field. The
 * tests check the look-and-feel preview and its undo, and how the default, last and system-default
 * buttons relate to the user and default preference stores. They also check the IP and port test
 * buttons, the cut, copy and paste menu of a text field, and a help button.
 */
package lanbera;

import static org.junit.Assert.*;

import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** Options: look and feel, OK/Uebernehmen/Abbrechen, defaults, IP and port test. */
public class OptionsTest {

    static FrmMain frame;
    /**
     * Class name used as the starting look and feel and for restoring it after the look-and-feel
     * test.
     */
    static final String NIMBUS = "javax.swing.plaf.nimbus.NimbusLookAndFeel";

    @BeforeClass
    public static void start() throws Exception {
        frame = UiTestUtil.start(Map.of("laf", NIMBUS));
    }

    static DiaOptions open() throws Exception {
        UiTestUtil.click(UiTestUtil.menuItem(frame.getJMenuBar(), "Datei", "Optionen"));
        // Each call opens the dialog afresh and waits up to five seconds for it.
        return UiTestUtil.window(DiaOptions.class, 5000);
    }

    @Test
    public void lookAndFeelPreviewUndoneByCancelKeptByOk() throws Exception {
        DiaOptions d = open();
        // Choosing the radio button applies the look and feel at once as a preview, before OK or
        // Cancel.
        UiTestUtil.click(UiTestUtil.field(d, "jRadioButtonMetal"));
        assertEquals("Metal", UIManager.getLookAndFeel().getID());
        UiTestUtil.click(UiTestUtil.button(d, "Abbrechen"));
        assertFalse(d.isShowing());
        // Cancel undoes the preview and brings back the look and feel that was active before.
        assertEquals("Nimbus", UIManager.getLookAndFeel().getID());
        d = open();
        UiTestUtil.click(UiTestUtil.field(d, "jRadioButtonMetal"));
        UiTestUtil.click(UiTestUtil.button(d, "OK"));
        // OK saves the class name of the chosen look and feel.
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", ClaMain.getUserPreferences().get("laf", ""));
        // Nimbus is put back on the event thread and in preferences so that later tests start as
        // the frame did.
        UiTestUtil.edt(() -> {
            try {
                UIManager.setLookAndFeel(NIMBUS);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        ClaMain.getUserPreferences().put("laf", NIMBUS);
    }

    @Test
    public void applyDefaultsLastAndSystemDefaultsOnEveryTab() throws Exception {
        DiaOptions d = open();
        // Each row lists a checkbox field, its tab's default button, its last button and the
        // preference key the box shows, one row per tab.
        String[][] tabs = {{"jCheckBoxLogShow", "jButtonDefaultGeneral", "jButtonLastGeneral", "autoshow_log"},
            {"jCheckBoxLogOn", "jButtonDefaultNet", "jButtonLastNet", "autostart_file"},
            {"jCheckBoxShowFaxSnd", "jButtonDefaultDialogs", "jButtonLastDialogs", "snd"},
            {"jCheckBoxShowCallIni", "jButtonDefaultExtDialogs", "jButtonLastExtDialogs", "ini"}};
        for (String[] t : tabs) {
            JCheckBox box = UiTestUtil.field(d, t[0]);
            // If the key has no default, the fallback is the opposite of the box, so def always
            // gives a visible change. For example, a ticked box with no default gives def=false.
            boolean def = ClaMain.getDefaulPreferences().getBoolean(t[3], !box.isSelected());
            // The user value is set opposite to the default, so Default must set the box to def
            // and Last must set it back to the saved !def.
            ClaMain.getUserPreferences().putBoolean(t[3], !def);
            UiTestUtil.click(UiTestUtil.field(d, t[1]));
            assertEquals(t[3], def, box.isSelected());
            UiTestUtil.click(UiTestUtil.field(d, t[2]));
            assertEquals(t[3], !def, box.isSelected());
        }
        JTextField browser = UiTestUtil.field(d, "jTextFieldBrowser");
        // Spaces around the name test whether the value is trimmed when applied.
        UiTestUtil.edt(() -> browser.setText("  mybrowser "));
        UiTestUtil.click(UiTestUtil.field(d, "jButtonDefaultHelpers"));
        // The default button replaces the typed text with the default browser value.
        assertEquals("konqueror", browser.getText());
        UiTestUtil.edt(() -> browser.setText("  mybrowser "));
        // Übernehmen saves the trimmed value and also writes the trimmed text back into the field.
        UiTestUtil.click(UiTestUtil.button(d, "Übernehmen"));
        assertEquals("mybrowser", ClaMain.getUserPreferences().get("browser_lin", ""));
        assertEquals("mybrowser", browser.getText());
        UiTestUtil.edt(() -> browser.setText("sitebrowser"));
        // Last reloads the saved user value and discards the unsaved edit.
        UiTestUtil.click(UiTestUtil.field(d, "jButtonLastHelpers"));
        assertEquals("mybrowser", browser.getText());
        UiTestUtil.edt(() -> browser.setText("sitebrowser"));
        // This button stores the current field into the default preferences, and the value stays
        // there after Cancel.
        UiTestUtil.click(UiTestUtil.field(d, "jButtonSaveSysdef"));
        assertEquals("sitebrowser", ClaMain.getDefaulPreferences().get("browser_lin", ""));
        UiTestUtil.click(UiTestUtil.button(d, "Abbrechen"));
    }

    @Test
    public void ipTestFindsSshWithoutCupsAndPortTestMovesListener() throws Exception {
        DiaOptions d = open();
        JTextField ip = UiTestUtil.field(d, "jTextFieldServerIP");
        AbstractButton ipTest = UiTestUtil.field(d, "jButtonIPTest");
        UiTestUtil.edt(() -> ip.setText("127.0.0.1"));
        UiTestUtil.click(ipTest);
        assertTrue(TestEnv.waitFor(() -> "Kein CUPS".equals(ipTest.getText()), 10000));
        // The start lies in 49152 to 59151; for example freePort 53123 gives 49152+3123=52275. The
        // loop then counts upward until a bind succeeds, closing each probe socket at once.
        int port = 49152 + TestEnv.freePort() % 10000;
        while (true) {
            try (java.net.ServerSocket s = new java.net.ServerSocket(port)) {
                break;
            } catch (java.io.IOException e) {
                port++;
            }
        }
        // The lambda needs an effectively final copy of the port, which the loop changed.
        final int p = port;
        JSpinner spin = UiTestUtil.field(d, "jSpinner1");
        UiTestUtil.edt(() -> spin.setValue(p));
        AbstractButton portTest = UiTestUtil.field(d, "jButtonPortTest");
        UiTestUtil.click(portTest);
        // "Test OK" must come with the listener moved to the new port.
        assertTrue(TestEnv.waitFor(() -> "Test OK".equals(portTest.getText()), 10000));
        assertEquals(p, FrmMain.getServer().getPort());
        UiTestUtil.click(UiTestUtil.button(d, "Abbrechen"));
    }

    @Test
    public void textFieldMenuCutsCopiesPastesAndHelpButtonsOpenTheirTopic() throws Exception {
        DiaOptions d = open();
        JTextField ip = UiTestUtil.field(d, "jTextFieldServerIP");
        UiTestUtil.edt(() -> {
            ip.setText("abcdef");
            ip.dispatchEvent(new java.awt.event.MouseEvent(ip, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    0, 0, 2, 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            ip.select(0, 3);
        });
        // The field held "abcdef" with "abc" selected, so cutting leaves "def".
        UiTestUtil.click(UiTestUtil.field(d, "jMenuCut"));
        assertEquals("def", ip.getText());
        UiTestUtil.edt(() -> ip.setCaretPosition(3));
        // The caret is at the end, so the cut "abc" is pasted after "def".
        UiTestUtil.click(UiTestUtil.field(d, "jMenuPaste"));
        assertEquals("defabc", ip.getText());
        UiTestUtil.edt(() -> ip.select(0, 2));
        // "de" is copied, then pasted at the caret at position 6, giving "defabcde"; this shows
        // that copy left the text unchanged.
        UiTestUtil.click(UiTestUtil.field(d, "jMenuCopy"));
        UiTestUtil.edt(() -> ip.select(6, 6));
        UiTestUtil.click(UiTestUtil.field(d, "jMenuPaste"));
        assertEquals("defabcde", ip.getText());
        UiTestUtil.click(UiTestUtil.field(d, "jButtonHelpNet"));
        FrmHelp help = UiTestUtil.window(FrmHelp.class, 5000);
        // The help window's sLink field must hold the opt_net topic, one of the anchors
        // HelpBrowserAboutTest requires.
        assertEquals("opt_net", UiTestUtil.field(help, "sLink"));
        UiTestUtil.click(UiTestUtil.button(d, "Abbrechen"));
    }
}
