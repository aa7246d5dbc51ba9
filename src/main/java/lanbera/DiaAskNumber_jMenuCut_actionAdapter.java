/*
 * Routes the popup menu's cut item to jMenuCut_actionPerformed on the given DiaAskNumber, which
 * cuts the input field's selection.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaAskNumber_jMenuCut_actionAdapter implements ActionListener {
  DiaAskNumber adaptee;

  DiaAskNumber_jMenuCut_actionAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuCut_actionPerformed(e);
  }
}
