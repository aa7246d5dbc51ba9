/*
 * ActionListener that passes every action event unchanged to jKontextMenuHelp_actionPerformed on
 * the FrmMain given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jKontextMenuHelp_actionAdapter implements ActionListener {
  FrmMain adaptee;
  FrmMain_jKontextMenuHelp_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jKontextMenuHelp_actionPerformed(e);
  }
}
