package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonCancel to the options dialog's jButtonCancel_actionPerformed method.
 */
class DiaOptions_jButtonCancel_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonCancel_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
