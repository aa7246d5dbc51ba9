package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonIPTest to the options dialog's jButtonIPTest_actionPerformed method.
 */
class DiaOptions_jButtonIPTest_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonIPTest_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonIPTest_actionPerformed(e);
  }
}
