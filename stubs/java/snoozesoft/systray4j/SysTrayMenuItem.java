// Stand-in written for this project: replaces the unavailable systray4j tray library,
// handing on to java.awt.SystemTray.
package snoozesoft.systray4j;

import java.util.ArrayList;
import java.util.List;

/** A labelled tray menu entry; selecting it reports its action command to its listeners. */
public class SysTrayMenuItem
{
    private final String label;
    private final String actionCommand;
    private final List<SysTrayMenuListener> listeners = new ArrayList<>();

    public SysTrayMenuItem(String label, String actionCommand) {
        this.label = label;
        this.actionCommand = actionCommand;
    }

    public void addSysTrayMenuListener(SysTrayMenuListener listener) {
        listeners.add(listener);
    }

    String getLabel() {
        return label;
    }

    String getActionCommand() {
        return actionCommand;
    }

    void fireMenuItemSelected() {
        SysTrayMenuEvent e = new SysTrayMenuEvent(this, actionCommand);
        for (SysTrayMenuListener l : listeners) {
            l.menuItemSelected(e);
        }
    }
}
