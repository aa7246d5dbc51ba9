/*
 * ActionListener that passes every action event unchanged to jKontextMenuCopy_actionPerformed on
 * the FrmMain given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmMain_jKontextMenuCopy_actionAdapter implements ActionListener {
  FrmMain adaptee;
  FrmMain_jKontextMenuCopy_actionAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jKontextMenuCopy_actionPerformed(e);
  }
}
