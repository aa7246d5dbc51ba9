package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonLastGeneral to the options dialog's jButtonLastGeneral_actionPerformed method.
 */
class DiaOptions_jButtonLastGeneral_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonLastGeneral_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonLastGeneral_actionPerformed(e);
  }
}
