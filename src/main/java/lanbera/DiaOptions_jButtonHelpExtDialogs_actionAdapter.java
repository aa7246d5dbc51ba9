package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonHelpExtDialogs to the options dialog's jButtonHelpExtDialogs_actionPerformed method.
 */
class DiaOptions_jButtonHelpExtDialogs_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonHelpExtDialogs_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonHelpExtDialogs_actionPerformed(e);
  }
}
