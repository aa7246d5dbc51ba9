package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jRadioButtonMac to the options dialog's jRadioButtonMac_actionPerformed method.
 */
class DiaOptions_jRadioButtonMac_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jRadioButtonMac_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jRadioButtonMac_actionPerformed(e);
  }
}
