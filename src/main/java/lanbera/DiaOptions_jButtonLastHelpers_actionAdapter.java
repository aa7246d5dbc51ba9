package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonLastHelpers to the options dialog's jButtonLastHelpers_actionPerformed method.
 */
class DiaOptions_jButtonLastHelpers_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonLastHelpers_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonLastHelpers_actionPerformed(e);
  }
}
