/*
 * Forwards the close button's action events to the viewer frame's jButtonClose_actionPerformed.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmTxtViewer_jButtonClose_actionAdapter
    implements ActionListener {
  FrmTxtViewer adaptee;

  FrmTxtViewer_jButtonClose_actionAdapter(FrmTxtViewer adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonClose_actionPerformed(e);
  }
}
