package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonLastNet to the options dialog's jButtonLastNet_actionPerformed method.
 */
class DiaOptions_jButtonLastNet_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonLastNet_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonLastNet_actionPerformed(e);
  }
}
