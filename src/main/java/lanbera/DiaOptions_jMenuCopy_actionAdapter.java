package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jMenuCopy to the options dialog's jMenuCopy_actionPerformed method.
 */
class DiaOptions_jMenuCopy_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jMenuCopy_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jMenuCopy_actionPerformed(e);
  }
}
