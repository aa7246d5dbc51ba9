package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonLastExtDialogs to the options dialog's jButtonLastExtDialogs_actionPerformed method.
 */
class DiaOptions_jButtonLastExtDialogs_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonLastExtDialogs_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonLastExtDialogs_actionPerformed(e);
  }
}
