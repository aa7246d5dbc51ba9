package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jRadioButtonMetal to the options dialog's jRadioButtonMetal_actionPerformed method.
 */
class DiaOptions_jRadioButtonMetal_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jRadioButtonMetal_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jRadioButtonMetal_actionPerformed(e);
  }
}
