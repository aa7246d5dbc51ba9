/*
 * MouseAdapter that overrides only mouseClicked, handing each click to jTextAreaLog_mouseClicked
 * on the given FrmMain.
 */
package lanbera;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FrmMain_jTextAreaLog_mouseAdapter extends MouseAdapter {
    FrmMain adaptee;

    FrmMain_jTextAreaLog_mouseAdapter(FrmMain adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jTextAreaLog_mouseClicked(e);
    }
}
