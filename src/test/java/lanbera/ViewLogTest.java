/*
 * Covers the Ansicht menu and toolbar toggles for the Log tab and the toolbar, hiding the Info
 * tab, and the log's context menu: copy, save, save as and help. All tests share one started frame
 * and its tab pane. Test order is not fixed, so a test that hides a tab or changes a preference
 * puts it back, and the second test first brings the Log tab to a known state.
 */
package lanbera;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import org.junit.BeforeClass;
import org.junit.Test;

/** View and log menu, the Log tab's show/hide rules and the log line format. */
public class ViewLogTest {

    static FrmMain frame;
    static JTabbedPane tabs;

    @BeforeClass
    public static void start() throws Exception {
        // With the listener off, no connection lines are added to the log.
        frame = UiTestUtil.start(Map.of("autostart_messages", "false"));
        tabs = UiTestUtil.field(frame, "jTabbedPane1");
    }

    @Test
    public void viewMenuAndToolbarToggleLogAndToolbarAndInfoHidesForGood() throws Exception {
        JToolBar bar = UiTestUtil.field(frame, "jToolBar1");
        AbstractButton logItem = UiTestUtil.menuItem(frame.getJMenuBar(), "Ansicht", "Log anzeigen");
        AbstractButton barItem = UiTestUtil.menuItem(frame.getJMenuBar(), "Ansicht", "Toolbar anzeigen");
        AbstractButton logButton = UiTestUtil.field(frame, "jToggleButtonViewHideLog");
        // Showing the log puts its tab first and selects the toolbar toggle too.
        UiTestUtil.click(logItem);
        assertEquals("Log", tabs.getTitleAt(0));
        assertTrue(logButton.isSelected());
        UiTestUtil.click(logButton);
        // indexOfTab gives -1 once the tab is gone.
        assertEquals(-1, tabs.indexOfTab("Log"));
        // The menu item follows the toolbar toggle, so both always show the same state.
        assertFalse(logItem.isSelected());
        UiTestUtil.click(logButton);
        assertEquals(0, tabs.indexOfTab("Log"));
        UiTestUtil.click(barItem);
        assertFalse(bar.isVisible());
        UiTestUtil.click(barItem);
        assertTrue(bar.isVisible());
        // Ausblenden removes the Info tab and remembers it
        JPanel info = UiTestUtil.field(frame, "jPanelInfo");
        UiTestUtil.click(UiTestUtil.button(info, "Ausblenden"));
        assertEquals(-1, tabs.indexOfTab("Info"));
        assertFalse(ClaMain.getUserPreferences().getBoolean("autoshow_info", true));
        // Adds Info back and resets the preference, so the other test can still select the Info
        // tab.
        UiTestUtil.edt(() -> tabs.add(info, "Info"));
        ClaMain.getUserPreferences().putBoolean("autoshow_info", true);
    }

    @Test
    public void hidingLogKeepsSelectedTabAndShowingTwiceAddsOnce() throws Exception {
        AbstractButton logItem = UiTestUtil.menuItem(frame.getJMenuBar(), "Ansicht", "Log anzeigen");
        // Whether the Log tab is shown depends on which test ran first.
        if (tabs.indexOfTab("Log") < 0) {
            UiTestUtil.click(logItem);
        }
        UiTestUtil.edt(() -> tabs.setSelectedIndex(tabs.indexOfTab("Info")));
        UiTestUtil.click(logItem);
        assertEquals(-1, tabs.indexOfTab("Log"));
        assertEquals("Info", tabs.getTitleAt(tabs.getSelectedIndex()));
        UiTestUtil.click(logItem);
        UiTestUtil.click(logItem);
        UiTestUtil.click(logItem);
        // After three more clicks there are exactly two tabs, Log and Info, and index 0, where the
        // Log tab goes, is selected.
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedIndex());
    }

    @Test
    public void logMenuCopiesSavesAndShowsHelp() throws Exception {
        JTextArea log = UiTestUtil.field(FrmMain.class, "jTextAreaLog");
        FrmMain.statusAnzeigen("Testzeile");
        // Each line is the time in square brackets as two-digit day, month, four-digit year and
        // hh:mm:ss, then the text and CRLF; (?s) lets .* span earlier lines.
        assertTrue(log.getText().matches("(?s).*\\[\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d\\] Testzeile\r\n"));
        UiTestUtil.click(UiTestUtil.field(frame, "jKontextMenuCopyAll"));
        Object clip = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertEquals(log.getText(), clip);
        // Selects characters 1 up to but not including 11, so the copy has ten characters.
        UiTestUtil.edt(() -> log.select(1, 11));
        UiTestUtil.click(UiTestUtil.field(frame, "jKontextMenuCopy"));
        assertEquals(log.getText().substring(1, 11),
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        UiTestUtil.click(UiTestUtil.field(frame, "jKontextMenuSave"));
        File home = new File(System.getProperty("user.home"), "FaxgateClient.txt");
        // The last two characters, the closing CRLF, are left out, and the file is cut to the same
        // length before comparing.
        assertEquals(log.getText().substring(0, log.getText().length() - 2),
                Files.readString(home.toPath()).substring(0, log.getText().length() - 2));
        // Speichern unter: choose a file in the modal chooser
        File other = new File(home.getParent(), "other.txt");
        // The chooser is modal, so the click is queued instead of waited for; a blocking call
        // would not return until the chooser closed.
        UiTestUtil.clickLater(UiTestUtil.field(frame, "jKontextMenuSaveAs"));
        JFileChooser ch = null;
        // Polls every 50 ms, at most 100 times, so about five seconds, for a showing dialog that
        // holds a file chooser.
        for (int i = 0; i < 100 && ch == null; i++) {
            Thread.sleep(50);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog) {
                    ch = UiTestUtil.find(w, JFileChooser.class, c -> true);
                }
            }
        }
        assertNotNull(ch);
        final JFileChooser chooser = ch;
        // approveSelection confirms the chosen file as the dialog's approve button would.
        UiTestUtil.edt(() -> { chooser.setSelectedFile(other); chooser.approveSelection(); });
        // the file is there before its text is written
        assertTrue(TestEnv.waitFor(() -> {
            try {
                return Files.readString(other.toPath()).contains("Testzeile");
            } catch (IOException e) {
                return false;
            }
        }, 3000));
        UiTestUtil.click(UiTestUtil.field(frame, "jKontextMenuHelp"));
        FrmHelp help = UiTestUtil.window(FrmHelp.class, 5000);
        // The help window opens at the log section.
        assertEquals("pic_log", UiTestUtil.field(help, "sLink"));
    }

    @Test
    public void saveToUnwritablePlaceReportsInStatusBar() throws Exception {
        // A directory cannot be opened for writing as a file, so saving fails and the message
        // shows the path.
        File dir = new File(System.getProperty("user.home"), "adir");
        dir.mkdirs();
        frame.saveLogAs(dir);
        assertEquals("Fehler beim Speichern von " + dir,
                ((javax.swing.JLabel) UiTestUtil.field(FrmMain.class, "statusBar")).getText());
    }
}
