/*
 * ActionListener that passes every action event unchanged to jKontextMenuSaveAs_actionPerformed on
 * the FrmMain given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jKontextMenuSaveAs_actionAdapter implements ActionListener {
  FrmMain adaptee;
  FrmMain_jKontextMenuSaveAs_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jKontextMenuSaveAs_actionPerformed(e);
  }
}
