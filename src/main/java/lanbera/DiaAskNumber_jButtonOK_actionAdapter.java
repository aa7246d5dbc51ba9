/*
 * Routes presses of the OK button to jButtonOK_actionPerformed on the given DiaAskNumber, which
 * checks the input and may close.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaAskNumber_jButtonOK_actionAdapter implements ActionListener {
  DiaAskNumber adaptee;

  DiaAskNumber_jButtonOK_actionAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
