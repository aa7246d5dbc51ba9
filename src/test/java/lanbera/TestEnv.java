package lanbera;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Gives each test JVM (surefire forks one per class) its own preference roots and user.home, and
 * starts the program through ClaMain.main as a user would.
 */
final class TestEnv {

    static File root;

    /** Must run before ClaMain or Preferences are first touched. */
    static synchronized File init() throws IOException {
        // Only the first call sets up; the roots must be in place before Preferences first loads
        // them, so later calls reuse them.
        if (root == null) {
            root = Files.createTempDirectory("faxgate-test").toFile();
            new File(root, "home").mkdirs();
            // Without a .systemPrefs folder in the system root Java falls back to java.home's.
            new File(root, "system/.systemPrefs").mkdirs();
            System.setProperty("java.util.prefs.userRoot", new File(root, "user").getPath());
            System.setProperty("java.util.prefs.systemRoot", new File(root, "system").getPath());
            System.setProperty("user.home", new File(root, "home").getPath());
        }
        return root;
    }

    static int freePort() throws IOException {
        // Port 0 lets the system pick a free port; the socket is closed again so the listener can
        // bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Sets the given user preferences (on top of the defaults ClaPreferences writes), with the
     * listener on a free port and no file connection unless the map says otherwise, then runs
     * ClaMain.main.
     */
    static FrmMain startMain(Map<String, String> prefs) throws Exception {
        init();
        // Written before main reads them; the map below is applied afterwards, so it can override
        // port and autostart_file.
        ClaMain.getUserPreferences().putInt("port", freePort());
        ClaMain.getUserPreferences().putBoolean("autostart_file", false);
        for (Map.Entry<String, String> e : prefs.entrySet()) {
            ClaMain.getUserPreferences().put(e.getKey(), e.getValue());
        }
        ClaMain.main(new String[0]);
        return ClaMain.getHauptframe();
    }

    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Checks the condition at least once even when millis is 0, then polls every 50 ms.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }
}
