/*
 * ActionListener that passes every action event unchanged to
 * jRadioButtonMessageActive_actionPerformed on the FrmMain instance given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jRadioButtonMessageActive_actionAdapter implements ActionListener {
  FrmMain adaptee;
  FrmMain_jRadioButtonMessageActive_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButtonMessageActive_actionPerformed(e);
  }
}
