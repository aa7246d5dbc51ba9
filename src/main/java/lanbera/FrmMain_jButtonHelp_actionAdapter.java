/*
 * ActionListener that passes every action event unchanged to jButtonHelp_actionPerformed on the
 * FrmMain given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jButtonHelp_actionAdapter implements ActionListener {
  private FrmMain adaptee;
  FrmMain_jButtonHelp_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonHelp_actionPerformed(e);
  }
}
