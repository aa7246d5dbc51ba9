/*
 * ActionListener that passes every action event unchanged to jMenuHelpAbout_actionPerformed on the
 * FrmMain instance given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jMenuHelpAbout_actionAdapter implements ActionListener {
    FrmMain adaptee;

    FrmMain_jMenuHelpAbout_actionAdapter(FrmMain adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpAbout_actionPerformed(e);
    }
}
