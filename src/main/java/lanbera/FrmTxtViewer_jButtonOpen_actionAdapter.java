/*
 * Forwards the open button's action events to the viewer frame's jButtonOpen_actionPerformed.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmTxtViewer_jButtonOpen_actionAdapter
    implements ActionListener {
  FrmTxtViewer adaptee;

  FrmTxtViewer_jButtonOpen_actionAdapter(FrmTxtViewer adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOpen_actionPerformed(e);
  }
}
