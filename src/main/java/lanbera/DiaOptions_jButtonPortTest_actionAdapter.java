package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonPortTest to the options dialog's jButtonPortTest_actionPerformed method.
 */
class DiaOptions_jButtonPortTest_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonPortTest_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonPortTest_actionPerformed(e);
  }
}
