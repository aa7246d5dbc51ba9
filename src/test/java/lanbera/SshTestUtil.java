package lanbera;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** GUI and fax-server helpers for the listener, message, number and file connection tests. */
final class SshTestUtil {

    static final String SPOOL = "/var/spool/capisuite/";
    static final String ANNA = SPOOL + "users/anna/";

    /**
     * Depth-first search returning every match, with each parent before its children.
     */
    static <T extends Component> List<T> all(Container c, Class<T> type, Predicate<T> p) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && p.test(type.cast(child))) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type, p));
            }
        }
        // A JMenu's items live in its popup menu, which is not among its children, so the popup is
        // searched explicitly.
        if (c instanceof javax.swing.JMenu) {
            found.addAll(all(((javax.swing.JMenu) c).getPopupMenu(), type, p));
        }
        return found;
    }

    /**
     * Returns the first match in depth-first order and throws rather than returning null, unlike
     * UiTestUtil.find.
     */
    static <T extends Component> T find(Container c, Class<T> type, Predicate<T> p) {
        List<T> found = all(c, type, p);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " found in " + c.getName());
        }
        return found.get(0);
    }

    /** The program's log (the Log tab may be hidden, so the field is read directly). */
    static String log() throws Exception {
        // The log area is a static field, so it is read from the class rather than from a frame.
        return UiTestUtil.<javax.swing.JTextArea>field(FrmMain.class, "jTextAreaLog").getText();
    }

    static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Waits for a showing window of the type whose title starts with the prefix (null: any); the
     * newest wins. The windows are looked at on the Swing thread, which shows and hides them.
     */
    static <T extends Window> T window(Class<T> type, String titlePrefix, long millis) throws Exception {
        AtomicReference<T> w = new AtomicReference<>();
        // Returns null if no matching window shows within millis.
        TestEnv.waitFor(() -> {
            try {
                UiTestUtil.edt(() -> {
                    for (Window x : Window.getWindows()) {
                        if (type.isInstance(x) && x.isShowing() && (titlePrefix == null || title(x).startsWith(titlePrefix))) {
                            w.set(type.cast(x));
                        }
                    }
                });
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so they are wrapped.
                throw new IllegalStateException(e);
            }
            return w.get() != null;
        }, millis);
        return w.get();
    }

    static String title(Window w) {
        // Windows that are neither Dialog nor Frame get "", so they match only the empty prefix.
        String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
        return t == null ? "" : t;
    }

    static int showing(Class<? extends Window> type) {
        int n = 0;
        for (Window x : Window.getWindows()) {
            if (type.isInstance(x) && x.isShowing()) {
                n++;
            }
        }
        return n;
    }

    /**
     * Types the password (and the user name unless null) into j2ssh's password dialog and presses
     * OK; returns the user name the dialog offered.
     */
    static String enterPassword(String user, String password) throws Exception {
        Dialog d = window(Dialog.class, "Password Authentication", 20000);
        if (d == null) {
            throw new AssertionError("no password dialog");
        }
        AtomicReference<String> offered = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            // JPasswordField extends JTextField, so password fields must be excluded to get the
            // name field.
            JTextField name = find(d, JTextField.class, f -> !(f instanceof JPasswordField));
            offered.set(name.getText());
            if (user != null) {
                name.setText(user);
            }
            find(d, JPasswordField.class, f -> true).setText(password);
        });
        // Clicked later so this thread does not block on what the OK click starts.
        UiTestUtil.clickLater(button(d, "OK"));
        // Set inside invokeAndWait, so it is filled in by the time this runs.
        return offered.get();
    }

    /** Starts the program with the file connection prefs for the stand-in (no autostart). */
    static FrmMain startForFiles() throws Exception {
        TestEnv.init();
        File tmp = new File(TestEnv.root, "tmp");
        tmp.mkdirs();
        // Only code that reads java.io.tmpdir after this point writes below the test root.
        System.setProperty("java.io.tmpdir", tmp.getPath());
        File viewer = new File(TestEnv.root, "viewer.sh");
        // Each viewer call appends its arguments to the log as one line.
        Files.writeString(viewer.toPath(), "#!/bin/sh\necho \"$@\" >> " + viewerLog() + "\n");
        viewer.setExecutable(true);
        // The stand-in's host key is known, so no host-key question comes (the program reads known_hosts).
        File ssh = new File(TestEnv.root, "home/.ssh");
        ssh.mkdirs();
        // A .pub line reads "type key comment"; index 1 is the base64 key.
        String key = Files.readString(new File("/etc/ssh/ssh_host_rsa_key.pub").toPath()).split(" ")[1];
        // Both host names are listed, so the lookup matches whether it goes by name or by address.
        Files.writeString(new File(ssh, "known_hosts").toPath(), "localhost,127.0.0.1 ssh-rsa " + key + "\n");
        return TestEnv.startMain(java.util.Map.of("faxserverip", "localhost", "def_user", "anna",
                "update_client_ip_port", "true", "viewer_lin", viewer.getPath()));
    }

    static File viewerLog() {
        return new File(TestEnv.root, "viewer-args.txt");
    }

    /** Clicks the toolbar's file connection toggle and answers the password dialog. */
    static void connect(FrmMain f, String password) throws Exception {
        UiTestUtil.clickLater(fileToggle(f));
        enterPassword(null, password);
    }

    static AbstractButton fileToggle(FrmMain f) {
        // The toggle is told apart from the other toolbar buttons only by its mnemonic 'F'.
        return find(f.getContentPane(), javax.swing.JToggleButton.class, b -> b.getMnemonic() == 'F');
    }

    static JTabbedPane tabs(FrmMain f) {
        return find(f.getContentPane(), JTabbedPane.class, t -> true);
    }

    static List<String> tabTitles(FrmMain f) throws Exception {
        List<String> titles = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane t = tabs(f);
            for (int i = 0; i < t.getTabCount(); i++) {
                titles.add(t.getTitleAt(i));
            }
        });
        return titles;
    }

    /**
     * Titles of the file tabs; tabsUp counts the tab titles that are in this list.
     */
    static final List<String> FILE_TABS = List.of("Eingang", "Warteschlange", "Gesendet", "Fehlgeschlagen");

    /** Waits until the connect has ended (toggle enabled again) with n file tabs. */
    static boolean tabsUp(FrmMain f, int n) throws InterruptedException {
        return TestEnv.waitFor(() -> {
            try {
                // Any exception, such as no tabbed pane yet, counts as "not ready" rather than
                // failing the wait.
                return fileToggle(f).isEnabled() && tabTitles(f).stream().filter(FILE_TABS::contains).count() == n;
            } catch (Exception e) {
                return false;
            }
        }, 30000);
    }

    /** A fax-server connection to the listener: sends one line, the answer is read by answer(). */
    static final class Line implements AutoCloseable {
        final Socket s;
        final BufferedReader in;

        Line(String text) throws Exception {
            // startMain sets this port; 0 means the preference was never set.
            s = new Socket("localhost", ClaMain.getUserPreferences().getInt("port", 0));
            // A 20 s read timeout makes answer() throw instead of hanging when no reply comes.
            s.setSoTimeout(20000);
            // Auto-flush sends the line as soon as println returns.
            PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            out.println(text);
            in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        }

        String answer() throws Exception {
            // Returns null if the listener closes the connection without answering.
            return in.readLine();
        }

        public void close() throws Exception {
            s.close();
        }
    }
}
