package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonDefaultGeneral to the options dialog's jButtonDefaultGeneral_actionPerformed method.
 */
class DiaOptions_jButtonDefaultGeneral_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonDefaultGeneral_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonDefaultGeneral_actionPerformed(e);
  }
}
