/*
 * Routes the popup menu's copy item to jMenuCopy_actionPerformed on the given DiaAskNumber, which
 * copies the input field's selection.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaAskNumber_jMenuCopy_actionAdapter implements ActionListener {
  DiaAskNumber adaptee;

  DiaAskNumber_jMenuCopy_actionAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuCopy_actionPerformed(e);
  }
}
