/*
 * ActionListener that passes every action event unchanged to jMenuHelpCUPS_actionPerformed on the
 * FrmMain instance given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jMenuHelpCUPS_actionAdapter implements ActionListener {
    FrmMain adaptee;

    FrmMain_jMenuHelpCUPS_actionAdapter(FrmMain adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpCUPS_actionPerformed(e);
    }
}
