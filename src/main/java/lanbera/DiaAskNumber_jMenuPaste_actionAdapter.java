/*
 * Routes the popup menu's paste item to jMenuPaste_actionPerformed on the given DiaAskNumber,
 * which pastes into the input field.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaAskNumber_jMenuPaste_actionAdapter implements ActionListener {
  DiaAskNumber adaptee;

  DiaAskNumber_jMenuPaste_actionAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuPaste_actionPerformed(e);
  }
}
