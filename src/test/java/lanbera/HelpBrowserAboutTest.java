/*
 * Starts the main frame with a shell script as the Linux browser. The script writes each argument
 * it receives on its own line into args.txt, so the tests can read back the exact command line.
 * The tests open the help window and check where it sits and what its buttons do, and they scan
 * the bundled help HTML for anchors. They also drive the browser menu items with and without
 * browser_param and with a program that is missing, and they open and close the about dialog. All
 * tests share one frame and one set of preferences.
 */
package lanbera;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** Help, browser and about, help anchors and the browser command. */
public class HelpBrowserAboutTest {

    static FrmMain frame;
    /**
     * File the browser script writes; the browser test waits for it, reads it and deletes it
     * between launches.
     */
    static File args;

    @BeforeClass
    public static void start() throws Exception {
        File root = TestEnv.init();
        args = new File(root, "args.txt");
        File browser = new File(root, "browser.sh");
        // The script overwrites the file on each run with one line per argument, so "-new" plus a
        // URL gives "-new\n" followed by the URL and a newline.
        Files.writeString(browser.toPath(), "#!/bin/sh\nfor a in \"$@\"; do echo \"$a\"; done > " + args + "\n");
        // Without the execute bit the launch would fail, and the browser test would see only the
        // error case.
        browser.setExecutable(true);
        frame = UiTestUtil.start(Map.of("autostart_messages", "false", "browser_lin", browser.getPath(),
                "faxserverip", "faxhost"));
    }

    @Test
    public void helpManualOpensBesideMainWindowWithContentsReloadAndHide() throws Exception {
        UiTestUtil.click(UiTestUtil.menuItem(frame.getJMenuBar(), "Hilfe", "Anleitung"));
        FrmHelp help = UiTestUtil.window(FrmHelp.class, 5000);
        JEditorPane pane = UiTestUtil.field(help, "jEditorPaneHelpView");
        // The length is polled because the help text fills the pane after the window is already
        // shown.
        assertTrue(TestEnv.waitFor(() -> pane.getDocument().getLength() > 1000, 5000));
        // beside the main window, or at the right screen edge, once the window has settled
        int screen = frame.getToolkit().getScreenSize().width;
        // Three positions count: fully to the right of the main window, fully to its left, or
        // flush with the right screen edge. The check is polled while the window settles.
        boolean beside = TestEnv.waitFor(() -> help.getX() >= frame.getX() + frame.getWidth()
                || help.getX() + help.getWidth() <= frame.getX() || help.getX() == screen - help.getWidth(), 5000);
        assertTrue("help window at " + help.getBounds() + ", main window at " + frame.getBounds(), beside);
        UiTestUtil.click(UiTestUtil.button(help, "Hilfedatei neu laden"));
        UiTestUtil.click(UiTestUtil.button(help, "Inhaltsverzeichnis"));
        UiTestUtil.click(UiTestUtil.button(help, "Verbergen"));
        // Verbergen only hides the window, and the menu item shows the same instance again.
        assertFalse(help.isShowing());
        UiTestUtil.click(UiTestUtil.menuItem(frame.getJMenuBar(), "Hilfe", "Anleitung"));
        assertTrue(help.isShowing());
    }

    @Test
    public void helpHasAnAnchorForEveryTopicTheCodeAsksFor() throws Exception {
        String[] topics = {"content", "pic_log", "shortinfo", "opt_general", "opt_net", "opt_helpers",
            "opt_dialogs", "opt_ext_dialogs", "ask_num", "txt_view", "wav_play", "help_proginfo",
            "snd", "del", "ini", "res", "fai", "suc", "fwa", "fem", "fan", "fbr", "vem", "ign", "vwa", "van", "vbr"};
        String html = new String(FrmHelp.class.getResourceAsStream("manual/Help.html").readAllBytes(), "UTF-8");
        // Names begin and end with a space, so each topic matches only a whole anchor name, not
        // part of a longer one.
        String names = " ";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<a name=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            names += m.group(1) + " ";
        }
        for (String t : topics) {
            assertTrue(t, names.contains(" " + t + " "));
        }
    }

    @Test
    public void browserGetsUrlWithAndWithoutParameterAndFailureIsLogged() throws Exception {
        UiTestUtil.click(UiTestUtil.menuItem(frame.getJMenuBar(), "Hilfe", "CUPS-Server"));
        assertTrue(TestEnv.waitFor(args::exists, 5000));
        // The file can exist before the script has finished writing it, so the test pauses before
        // reading.
        Thread.sleep(300);
        assertEquals("http://faxhost:631/\n", Files.readString(args.toPath()));
        args.delete();
        // The parameter must come as its own argument ahead of the URL.
        ClaMain.getUserPreferences().put("browser_param", "-new");
        UiTestUtil.click(UiTestUtil.menuItem(frame.getJMenuBar(), "Hilfe", "Produkthomepage"));
        assertTrue(TestEnv.waitFor(args::exists, 5000));
        Thread.sleep(300);
        assertEquals("-new\nhttp://faxgate.example/\n", Files.readString(args.toPath()));
        String browser = ClaMain.getUserPreferences().get("browser_lin", "");
        // A path to no program makes the launch fail. Both preferences are restored in finally,
        // even if the click throws.
        ClaMain.getUserPreferences().put("browser_lin", "/nonexistent/browser");
        try {
            UiTestUtil.click(UiTestUtil.menuItem(frame.getJMenuBar(), "Hilfe", "CUPS-Server"));
        } finally {
            ClaMain.getUserPreferences().put("browser_lin", browser);
            ClaMain.getUserPreferences().put("browser_param", "");
        }
        JLabel bar = UiTestUtil.field(FrmMain.class, "statusBar");
        // The status text shows the whole command, with the parameter still set, because the
        // finally block runs only after the launch.
        assertEquals("Fehler beim Ausführen des Befehls: (/nonexistent/browser -new http://faxhost:631/)",
                bar.getText());
    }

    @Test
    public void aboutShowsVersionAndCloses() throws Exception {
        // The click is queued rather than made directly, which leaves this thread free to wait for
        // the dialog.
        UiTestUtil.clickLater(UiTestUtil.menuItem(frame.getJMenuBar(), "Hilfe", "Programminfo..."));
        DiaInfo info = UiTestUtil.window(DiaInfo.class, 5000);
        assertNotNull(UiTestUtil.find(info, JLabel.class, l -> l.getText().startsWith("Version ")));
        UiTestUtil.click(UiTestUtil.button(info, "Schließen"));
        assertFalse(info.isShowing());
    }
}
