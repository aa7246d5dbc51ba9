/*
 * Forwards the help button's action events to the viewer frame's jButtonHelp_actionPerformed.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmTxtViewer_jButtonHelp_actionAdapter implements ActionListener {
  FrmTxtViewer adaptee;

  FrmTxtViewer_jButtonHelp_actionAdapter(FrmTxtViewer adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonHelp_actionPerformed(e);
  }
}
