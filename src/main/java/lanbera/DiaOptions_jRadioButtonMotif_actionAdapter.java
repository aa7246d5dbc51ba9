package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action of jRadioButtonMotif to the options dialog's jRadioButtonMotif_actionPerformed method.
 */
class DiaOptions_jRadioButtonMotif_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jRadioButtonMotif_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, so the handler sees its original source and command.
    adaptee.jRadioButtonMotif_actionPerformed(e);
  }
}
