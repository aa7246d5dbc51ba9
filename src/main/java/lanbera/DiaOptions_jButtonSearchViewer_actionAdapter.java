package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonSearchViewer to the options dialog's jButtonSearchViewer_actionPerformed method.
 */
class DiaOptions_jButtonSearchViewer_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonSearchViewer_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonSearchViewer_actionPerformed(e);
  }
}
