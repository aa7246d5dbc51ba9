/*
 * Helpers shared by the UI tests: starting the program, finding components, menu items and
 * windows, clicking on the Swing thread, and reading private fields by reflection. Window lookup
 * goes through SshTestUtil.window with no title filter.
 */
package lanbera;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Small helpers for the UI tests: start, find components and windows, run on the EDT. */
final class UiTestUtil {

    static FrmMain start(Map<String, String> prefs) throws Exception {
        FrmMain f = TestEnv.startMain(prefs);
        // An empty task run through invokeAndWait returns only after the events queued during
        // startup have run.
        edt(() -> { });
        return f;
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static JMenuItem menuItem(JMenuBar bar, String menu, String item) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu m = bar.getMenu(i);
            if (m.getText().equals(menu)) {
                for (Component c : m.getMenuComponents()) {
                    if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
                        return (JMenuItem) c;
                    }
                }
            }
        }
        throw new AssertionError("no menu item " + menu + " > " + item);
    }

    /** Clicks on the EDT and returns at once (for actions that open modal dialogs). */
    static void clickLater(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    static void click(AbstractButton b) throws Exception {
        edt(b::doClick);
    }

    /**
     * Searches depth-first and returns the first match, or null; unlike SshTestUtil.find it does
     * not throw and does not look inside a JMenu's popup.
     */
    static <T extends Component> T find(Container c, Class<T> type, Predicate<T> p) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && p.test(type.cast(k))) {
                return type.cast(k);
            }
            if (k instanceof Container) {
                T t = find((Container) k, type, p);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static AbstractButton button(Container c, String text) {
        AbstractButton b = find(c, AbstractButton.class, x -> text.equals(x.getText()));
        if (b == null) {
            throw new AssertionError("no button " + text);
        }
        return b;
    }

    /**
     * Accepts a window of the type with any title, the newest showing one, and fails if none
     * appears in time.
     */
    static <T extends Window> T window(Class<T> type, long millis) throws Exception {
        T w = SshTestUtil.window(type, null, millis);
        if (w == null) {
            throw new AssertionError("no window " + type.getSimpleName());
        }
        return w;
    }

    /**
     * Pass a Class to read a static field, or an object to read an instance field;
     * getDeclaredField searches only that exact class, not its superclasses.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o instanceof Class ? null : o);
    }
}
