// Stand-in written for this project: replaces the unavailable systray4j tray library,
// handing on to java.awt.SystemTray.
package snoozesoft.systray4j;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;

/**
 * Puts the icon into the system tray with a popup menu whose entries appear in the order they
 * are added. Without a usable tray (unsupported, headless, no image, access denied) every
 * method does nothing.
 */
public class SysTrayMenu
{
    private TrayIcon trayIcon;
    private PopupMenu popup;

    public SysTrayMenu(final SysTrayMenuIcon icon, String toolTip) {
        if (!SystemTray.isSupported() || icon.getImage() == null) {
            return;
        }
        try {
            PopupMenu menu = new PopupMenu();
            TrayIcon ti = new TrayIcon(icon.getImage(), toolTip, menu);
            ti.setImageAutoSize(true);
            // AWT fires the ActionEvent on a left click of the tray icon.
            ti.addActionListener(e -> icon.fireIconLeftClicked(e.getActionCommand()));
            SystemTray.getSystemTray().add(ti);
            popup = menu;
            trayIcon = ti;
        } catch (AWTException | SecurityException ex) {
            // No tray available: stay inactive.
        }
    }

    public void addItem(final SysTrayMenuItem item) {
        if (popup == null) {
            return;
        }
        MenuItem mi = new MenuItem(item.getLabel());
        mi.setActionCommand(item.getActionCommand());
        mi.addActionListener(e -> item.fireMenuItemSelected());
        popup.add(mi);
    }

    public void addSeparator() {
        if (popup != null) {
            popup.addSeparator();
        }
    }

    public void setToolTip(String toolTip) {
        if (trayIcon != null) {
            trayIcon.setToolTip(toolTip);
        }
    }
}
