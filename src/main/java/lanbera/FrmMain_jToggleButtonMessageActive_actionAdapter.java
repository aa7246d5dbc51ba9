/*
 * ActionListener that passes every action event unchanged to
 * jToggleButtonMessageActive_actionPerformed on the FrmMain instance given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jToggleButtonMessageActive_actionAdapter implements ActionListener {
  FrmMain adaptee;
  FrmMain_jToggleButtonMessageActive_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jToggleButtonMessageActive_actionPerformed(e);
  }
}
