/*
 * Starts the frame with the notification listener autostarted and reads its port from preferences.
 * listening() probes that port by trying to bind it. One test toggles the listener with the
 * toolbar button and the menu item and checks that each control follows the other, then starts a
 * second ThdServer on the same port. The other test runs its own ThdServer on a free port to check
 * that end() stops it without producing a message.
 */
package lanbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;

import org.junit.BeforeClass;
import org.junit.Test;

/** The notification listener, and the wake-up line that ends it. */
public class ListenerTest {

    static FrmMain f;
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        f = TestEnv.startMain(Map.of("autostart_messages", "true"));
        port = ClaMain.getUserPreferences().getInt("port", 0);
    }

    /**
     * Binding succeeds only when nothing holds the port, which means false; any exception counts
     * as listening. try-with-resources frees the port at once so the probe does not block the
     * listener.
     */
    static boolean listening() {
        try (ServerSocket s = new ServerSocket(port)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /** Toolbar off, menu on, menu off, toolbar on; a second listener on the taken port fails. */
    @Test
    public void listenerOnOffAndTakenPort() throws Exception {
        // Both controls are found by their mnemonic 'B', taking the first toggle button and the
        // first radio menu item that have it.
        AbstractButton toolbar = SshTestUtil.find(f.getContentPane(), JToggleButton.class, b -> b.getMnemonic() == 'B');
        AbstractButton menu = SshTestUtil.find(f.getJMenuBar(), JRadioButtonMenuItem.class, b -> b.getMnemonic() == 'B');
        assertTrue(TestEnv.waitFor(ListenerTest::listening, 5000));
        // With autostart on, both controls start out selected.
        assertTrue(toolbar.isSelected() && menu.isSelected());

        UiTestUtil.click(toolbar);
        assertTrue("toolbar ends the listener", TestEnv.waitFor(() -> !listening() && !menu.isSelected(), 5000));
        UiTestUtil.click(menu);
        assertTrue("menu starts it", TestEnv.waitFor(() -> listening() && toolbar.isSelected(), 5000));
        UiTestUtil.click(menu);
        assertTrue("menu ends it", TestEnv.waitFor(() -> !listening() && !toolbar.isSelected(), 5000));
        UiTestUtil.click(toolbar);
        assertTrue("toolbar starts it", TestEnv.waitFor(() -> listening() && menu.isSelected(), 5000));

        // A second server on the port already held must report status false right after start.
        ThdServer second = new ThdServer();
        second.setStatus(true, port);
        second.start();
        assertFalse("bind on a taken port fails", second.getStatus());
        // The failed bind must leave the original listener running.
        assertTrue(FrmMain.getServer().getStatus() && listening());
    }

    /** The line end() sends wakes accept() without being shown; any other line is logged. */
    @Test
    public void wakeUpLineIsNoMessage() throws Exception {
        ThdServer own = new ThdServer();
        // A separate free port keeps this server apart from the frame's listener.
        int ownPort = TestEnv.freePort();
        own.setStatus(true, ownPort);
        own.start();
        assertTrue(own.getStatus());
        // The dialog count and the log are captured before end(), so only what the wake-up line
        // causes is compared.
        int dialogs = SshTestUtil.showing(DiaShowMessage.class);
        String log = SshTestUtil.log();
        own.end();
        own.join(5000);
        assertFalse("end() stops the thread", own.isAlive());
        // The pause gives any dialog or log line caused by the wake-up line time to appear before
        // the test checks that none did.
        Thread.sleep(500);
        assertEquals(dialogs, SshTestUtil.showing(DiaShowMessage.class));
        assertFalse(SshTestUtil.log().substring(log.length()).contains("Nachricht aus Verbindung"));
    }
}
