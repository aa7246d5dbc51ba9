/*
 * Routes toggles of the show-again checkbox to jCheckBoxAgain_actionPerformed on the given
 * DiaAskNumber, which saves the preference immediately.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaAskNumber_jCheckBoxAgain_actionAdapter implements ActionListener {
  DiaAskNumber adaptee;

  DiaAskNumber_jCheckBoxAgain_actionAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jCheckBoxAgain_actionPerformed(e);
  }
}
