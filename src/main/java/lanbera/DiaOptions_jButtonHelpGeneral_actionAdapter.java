package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonHelpGeneral to the options dialog's jButtonHelpGeneral_actionPerformed method.
 */
class DiaOptions_jButtonHelpGeneral_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonHelpGeneral_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonHelpGeneral_actionPerformed(e);
  }
}
