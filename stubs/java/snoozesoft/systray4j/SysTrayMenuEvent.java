// Stand-in written for this project: replaces the unavailable systray4j tray library,
// handing on to java.awt.SystemTray.
package snoozesoft.systray4j;

import java.util.EventObject;

/** Event from the tray icon or a menu item; carries the item's action command. */
public class SysTrayMenuEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private final String actionCommand;

    public SysTrayMenuEvent(Object source, String actionCommand) {
        super(source);
        this.actionCommand = actionCommand;
    }

    public String getActionCommand() {
        return actionCommand;
    }
}
