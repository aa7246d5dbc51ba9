package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonDefaultNet to the options dialog's jButtonDefaultNet_actionPerformed method.
 */
class DiaOptions_jButtonDefaultNet_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonDefaultNet_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonDefaultNet_actionPerformed(e);
  }
}
