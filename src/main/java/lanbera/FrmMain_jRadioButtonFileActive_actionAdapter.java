/*
 * ActionListener that passes every action event unchanged to
 * jRadioButtonFileActive_actionPerformed on the FrmMain instance given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jRadioButtonFileActive_actionAdapter implements ActionListener {
  FrmMain adaptee;
  FrmMain_jRadioButtonFileActive_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButtonFileActive_actionPerformed(e);
  }
}
