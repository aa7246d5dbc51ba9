/*
 * ActionListener that passes every action event unchanged to jMenuHelpManual_actionPerformed on
 * the FrmMain given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jMenuHelpManual_actionAdapter implements ActionListener {
  FrmMain adaptee;
  FrmMain_jMenuHelpManual_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuHelpManual_actionPerformed(e);
  }
}
