/*
 * Starts the program once for the whole class with default preferences and checks the main window,
 * the status bar colour rules and how ClaPreferences fills the user node from the system node. The
 * tests share the frame and both preference nodes, so one that changes the status bar or
 * preferences puts back what later tests read.
 */
package lanbera;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start and the rules it rests on: preference initialisation and status bar colours. */
public class StartTest {

    static FrmMain frame;

    @BeforeClass
    public static void start() throws Exception {
        // An empty map keeps the defaults, apart from the free port and the disabled file
        // connection that TestEnv.startMain always sets.
        frame = UiTestUtil.start(Map.of());
    }

    @Test
    public void startShowsCentredWindowWithMenusTabsAndListener() throws Exception {
        assertTrue(frame.isShowing());
        assertEquals("Faxgate Client", frame.getTitle());
        String menus = "";
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            menus += frame.getJMenuBar().getMenu(i).getText() + " ";
        }
        assertEquals("Datei Ansicht Netzwerk Hilfe ", menus);
        JTabbedPane tabs = UiTestUtil.field(frame, "jTabbedPane1");
        assertEquals(1, tabs.getTabCount());
        assertEquals("Info", tabs.getTitleAt(0));
        // autostart_messages: the listener runs, so the status bar is orange (one of two up)
        assertTrue(TestEnv.waitFor(() -> FrmMain.getServer().getStatus(), 5000));
        JLabel bar = UiTestUtil.field(FrmMain.class, "statusBar");
        assertTrue(TestEnv.waitFor(() -> FrmMain.getPartial().equals(bar.getBackground()), 5000));
        // centred on the screen, once the window has settled on the display
        int half = frame.getToolkit().getScreenSize().width / 2;
        // One pixel is allowed because halving an odd width drops a pixel: at width 801 and x 560
        // the centre is 960, on a 1920 screen.
        boolean centred = TestEnv.waitFor(() -> Math.abs(frame.getX() + frame.getWidth() / 2 - half) <= 1, 5000);
        assertTrue("main window at " + frame.getBounds() + ", screen centre x=" + half, centred);
        // defaults written to both nodes
        assertTrue(ClaMain.getDefaulPreferences().getBoolean("preferences_set", false));
        assertEquals("/var/spool/capisuite/", ClaMain.getDefaulPreferences().get("spool_dir", null));
        assertEquals("konqueror", ClaMain.getUserPreferences().get("browser_lin", null));
    }

    @Test
    public void statusBarColourFollowsBothConnections() throws Exception {
        JLabel bar = UiTestUtil.field(FrmMain.class, "statusBar");
        // Bit 0 of i is the listener and bit 1 the file connection: 0 is both down (bad), 1 and 2
        // are one up (partial), and 3 is both up (good).
        Color[] want = {FrmMain.getBad(), FrmMain.getPartial(), FrmMain.getPartial(), FrmMain.getGood()};
        for (int i = 0; i < 4; i++) {
            FrmMain.showStatus((i & 1) != 0);
            FrmMain.showFileConStatus((i & 2) != 0);
            assertEquals("case " + i, want[i], bar.getBackground());
        }
        // Puts back the real state, no file connection and the listener's actual status, for the
        // other tests in this class.
        FrmMain.showFileConStatus(false);
        FrmMain.showStatus(FrmMain.getServer().getStatus());
    }

    @Test
    public void userValuesKeptAndSystemDefaultsCopiedToNewUser() throws Exception {
        Preferences user = ClaMain.getUserPreferences();
        Preferences sys = ClaMain.getDefaulPreferences();
        user.put("faxserverip", "mine.example");
        sys.put("faxserverip", "site.example");
        sys.flush();
        // The user node already has preferences_set, so its own value stays even though the system
        // value changed.
        new ClaPreferences();
        assertEquals("mine.example", user.get("faxserverip", null));
        // a user node not yet set up copies the system defaults
        user.remove("preferences_set");
        // With preferences_set gone the node counts as new, so the system value is copied over and
        // the flag is set again.
        new ClaPreferences();
        assertEquals("site.example", user.get("faxserverip", null));
        assertTrue(user.getBoolean("preferences_set", false));
    }
}
