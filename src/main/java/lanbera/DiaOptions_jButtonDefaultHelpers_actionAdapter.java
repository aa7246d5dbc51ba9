package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonDefaultHelpers to the options dialog's jButtonDefaultHelpers_actionPerformed method.
 */
class DiaOptions_jButtonDefaultHelpers_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonDefaultHelpers_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonDefaultHelpers_actionPerformed(e);
  }
}
