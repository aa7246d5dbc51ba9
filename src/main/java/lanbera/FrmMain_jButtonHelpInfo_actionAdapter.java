/*
 * ActionListener that passes every action event unchanged to jButtonHelpInfo_actionPerformed on
 * the FrmMain given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jButtonHelpInfo_actionAdapter implements ActionListener {
  private FrmMain adaptee;
  FrmMain_jButtonHelpInfo_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonHelpInfo_actionPerformed(e);
  }
}
