package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jMenuCut to the options dialog's jMenuCut_actionPerformed method.
 */
class DiaOptions_jMenuCut_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jMenuCut_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jMenuCut_actionPerformed(e);
  }
}
