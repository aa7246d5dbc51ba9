/*
 * ActionListener that passes every action event unchanged to jMenuFileExit_actionPerformed on the
 * FrmMain instance given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jMenuFileExit_ActionAdapter implements ActionListener {
    FrmMain adaptee;

    FrmMain_jMenuFileExit_ActionAdapter(FrmMain adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuFileExit_actionPerformed(e);
    }
}
