/*
 * Routes presses of the Help button to jButtonHelp_actionPerformed on the given DiaAskNumber,
 * which opens help topic ask_num.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaAskNumber_jButtonHelp_actionAdapter implements ActionListener {
  DiaAskNumber adaptee;

  DiaAskNumber_jButtonHelp_actionAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonHelp_actionPerformed(e);
  }
}
