/*
 * Starts the program in the tray with its window hidden, then drives the tray icon and its popup
 * menu and the Datei > Beenden exit. An anonymous security manager turns System.exit into a
 * SecurityException, but only while refuseExit is set. This lets the exit test check the exit
 * status and then confirm that the listener's port has been freed, without ending the test JVM.
 */
package lanbera;

import static org.junit.Assert.*;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tray (needs a tray such as trayer) and exit (listener ended, then System.exit). */
public class TrayExitTest {

    static FrmMain frame;
    /**
     * Set on the test thread and read in checkExit on whichever thread calls System.exit, so it is
     * volatile.
     */
    static volatile boolean refuseExit;

    @BeforeClass
    public static void start() throws Exception {
        // These two settings make the window start hidden, with only the tray icon showing.
        frame = UiTestUtil.start(Map.of("use_systray", "true", "autohide_onstartup", "true"));
        // System.exit would end the test JVM: refuse it during the exit test only
        System.setSecurityManager(new SmSecurityManager() {
            @Override
            public void checkExit(int status) {
                // When the flag is off, checkExit does nothing and the exit goes ahead.
                if (refuseExit) {
                    throw new SecurityException("exit " + status);
                }
            }
        });
    }

    /**
     * Calls each listener on the Swing thread with the frame as source, as a click on the tray
     * icon would.
     */
    static void fire(ActionListener[] ls, String cmd) throws Exception {
        UiTestUtil.edt(() -> {
            for (ActionListener l : ls) {
                l.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, cmd));
            }
        });
    }

    @Test
    public void trayStartsHiddenLeftClickTogglesMenuShowsAbout() throws Exception {
        // Without a system tray the test is skipped, not failed.
        Assume.assumeTrue("no system tray on this display", SystemTray.isSupported());
        assertFalse(frame.isVisible());
        TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
        // A null command fires the icon's own action, which shows the hidden window; a second one
        // hides it again.
        fire(icon.getActionListeners(), null);
        assertTrue(frame.isVisible());
        assertEquals("FaxgateClient in den Systray.", icon.getToolTip());
        fire(icon.getActionListeners(), null);
        assertFalse(frame.isVisible());
        PopupMenu menu = icon.getPopupMenu();
        assertEquals("Beenden", menu.getItem(0).getLabel());
        MenuItem about = menu.getItem(2);
        assertEquals("Programminfo...", about.getLabel());
        // Run on a separate thread so the test thread stays free to find and close the about
        // window while the action runs.
        new Thread(() -> {
            for (ActionListener l : about.getActionListeners()) {
                l.actionPerformed(new ActionEvent(about, ActionEvent.ACTION_PERFORMED, about.getActionCommand()));
            }
        }).start();
        DiaInfo info = UiTestUtil.window(DiaInfo.class, 5000);
        UiTestUtil.click(UiTestUtil.button(info, "Schließen"));
    }

    @Test
    public void exitEndsListenerBeforeExiting() throws Exception {
        // The port is read only after the listener is up.
        assertTrue(TestEnv.waitFor(() -> FrmMain.getServer().getStatus(), 5000));
        int port = FrmMain.getServer().getPort();
        refuseExit = true;
        try {
            // doClick runs on the test thread, so the SecurityException from checkExit comes out
            // of this call.
            UiTestUtil.menuItem(frame.getJMenuBar(), "Datei", "Beenden").doClick();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            refuseExit = false;
        }
        // Once the port can be bound again, the listener's socket was closed before exit was
        // called.
        assertTrue(TestEnv.waitFor(() -> {
            try (java.net.ServerSocket s = new java.net.ServerSocket(port)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        }, 5000));
    }
}
