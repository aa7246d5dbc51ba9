package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonOK to the options dialog's jButtonOK_actionPerformed method.
 */
class DiaOptions_jButtonOK_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonOK_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonOK_actionPerformed(e);
  }
}
