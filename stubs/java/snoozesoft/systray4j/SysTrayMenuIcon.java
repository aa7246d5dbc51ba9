// Stand-in written for this project: replaces the unavailable systray4j tray library,
// handing on to java.awt.SystemTray.
package snoozesoft.systray4j;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The tray image and the listeners told about left clicks on it. */
public class SysTrayMenuIcon
{
    private final Image image;
    private final List<SysTrayMenuListener> listeners = new ArrayList<>();

    /** A null URL (resource not found) leaves the icon without an image, so no tray icon is shown. */
    public SysTrayMenuIcon(URL url) {
        image = (url == null) ? null : Toolkit.getDefaultToolkit().getImage(url);
    }

    public void addSysTrayMenuListener(SysTrayMenuListener listener) {
        listeners.add(listener);
    }

    Image getImage() {
        return image;
    }

    void fireIconLeftClicked(String actionCommand) {
        SysTrayMenuEvent e = new SysTrayMenuEvent(this, actionCommand);
        for (SysTrayMenuListener l : listeners) {
            l.iconLeftClicked(e);
        }
    }
}
