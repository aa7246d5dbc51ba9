// Stand-in written for this project: replaces the unavailable systray4j tray library,
// handing on to java.awt.SystemTray.
package snoozesoft.systray4j;

import java.util.EventListener;

/** Receives clicks on the tray icon and selections of its menu items. */
public interface SysTrayMenuListener extends EventListener
{
    void menuItemSelected(SysTrayMenuEvent e);

    void iconLeftClicked(SysTrayMenuEvent e);

    /**
     * This stub never calls it; systray4j reports icon double clicks here.
     */
    void iconLeftDoubleClicked(SysTrayMenuEvent e);
}
