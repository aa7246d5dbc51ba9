package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonHelpNet to the options dialog's jButtonHelpNet_actionPerformed method.
 */
class DiaOptions_jButtonHelpNet_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonHelpNet_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonHelpNet_actionPerformed(e);
  }
}
