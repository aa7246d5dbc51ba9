package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonSearchBrowser to the options dialog's jButtonSearchBrowser_actionPerformed method.
 */
class DiaOptions_jButtonSearchBrowser_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonSearchBrowser_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonSearchBrowser_actionPerformed(e);
  }
}
