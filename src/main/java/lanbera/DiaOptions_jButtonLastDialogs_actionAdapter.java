package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonLastDialogs to the options dialog's jButtonLastDialogs_actionPerformed method.
 */
class DiaOptions_jButtonLastDialogs_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonLastDialogs_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonLastDialogs_actionPerformed(e);
  }
}
