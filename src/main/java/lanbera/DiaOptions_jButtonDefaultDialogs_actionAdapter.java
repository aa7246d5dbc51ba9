package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonDefaultDialogs to the options dialog's jButtonDefaultDialogs_actionPerformed method.
 */
class DiaOptions_jButtonDefaultDialogs_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonDefaultDialogs_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonDefaultDialogs_actionPerformed(e);
  }
}
