package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonDefaultExtDialogs to the options dialog's jButtonDefaultExtDialogs_actionPerformed method.
 */
class DiaOptions_jButtonDefaultExtDialogs_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonDefaultExtDialogs_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonDefaultExtDialogs_actionPerformed(e);
  }
}
