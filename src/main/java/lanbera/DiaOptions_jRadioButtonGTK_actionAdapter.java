package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jRadioButtonGTK to the options dialog's jRadioButtonGTK_actionPerformed method.
 */
class DiaOptions_jRadioButtonGTK_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jRadioButtonGTK_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jRadioButtonGTK_actionPerformed(e);
  }
}
