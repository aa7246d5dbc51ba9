/*
 * ActionListener that passes every action event unchanged to jRadioButtonShowLog_actionPerformed
 * on the FrmMain instance given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jRadioButtonShowLog_actionAdapter implements ActionListener {
  private FrmMain adaptee;
  FrmMain_jRadioButtonShowLog_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButtonShowLog_actionPerformed(e);
  }
}
