package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jMenuPaste to the options dialog's jMenuPaste_actionPerformed method.
 */
class DiaOptions_jMenuPaste_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jMenuPaste_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jMenuPaste_actionPerformed(e);
  }
}
