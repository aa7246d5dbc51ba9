/*
 * ActionListener that passes every action event unchanged to jKontextMenuCopyAll_actionPerformed
 * on the FrmMain given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jKontextMenuCopyAll_actionAdapter implements ActionListener {
  FrmMain adaptee;
  FrmMain_jKontextMenuCopyAll_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jKontextMenuCopyAll_actionPerformed(e);
  }
}
