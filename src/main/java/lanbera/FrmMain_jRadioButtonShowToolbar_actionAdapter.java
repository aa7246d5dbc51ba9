/*
 * ActionListener that passes every action event unchanged to
 * jRadioButtonShowToolbar_actionPerformed on the FrmMain instance given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jRadioButtonShowToolbar_actionAdapter implements ActionListener {
  private FrmMain adaptee;
  FrmMain_jRadioButtonShowToolbar_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButtonShowToolbar_actionPerformed(e);
  }
}
