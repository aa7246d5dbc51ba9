package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jRadioButtonWindows to the options dialog's jRadioButtonWindows_actionPerformed method.
 */
class DiaOptions_jRadioButtonWindows_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jRadioButtonWindows_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jRadioButtonWindows_actionPerformed(e);
  }
}
