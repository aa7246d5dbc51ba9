package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonHelpHelpers to the options dialog's jButtonHelpHelpers_actionPerformed method.
 */
class DiaOptions_jButtonHelpHelpers_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonHelpHelpers_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonHelpHelpers_actionPerformed(e);
  }
}
