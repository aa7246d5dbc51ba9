package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jButtonSaveSysdef to the options dialog's jButtonSaveSysdef_actionPerformed method.
 */
class DiaOptions_jButtonSaveSysdef_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonSaveSysdef_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jButtonSaveSysdef_actionPerformed(e);
  }
}
