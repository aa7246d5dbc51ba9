/*
 * Routes presses of the Cancel button to jButtonCancel_actionPerformed on the DiaAskNumber
 * instance given at construction.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaAskNumber_jButtonCancel_actionAdapter implements ActionListener {
  DiaAskNumber adaptee;

  DiaAskNumber_jButtonCancel_actionAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
