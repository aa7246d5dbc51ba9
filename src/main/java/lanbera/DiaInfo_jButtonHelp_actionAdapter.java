/*
 * Routes presses of the info dialog's Help button to jButtonHelp_actionPerformed, which opens help
 * topic help_proginfo.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaInfo_jButtonHelp_actionAdapter implements ActionListener {
  DiaInfo adaptee;

  DiaInfo_jButtonHelp_actionAdapter(DiaInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonHelp_actionPerformed(e);
  }
}
