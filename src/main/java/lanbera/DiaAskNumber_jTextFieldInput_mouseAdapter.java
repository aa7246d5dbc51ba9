/*
 * Passes mouse clicks on the input field to jTextFieldInput_mouseClicked on the given
 * DiaAskNumber, which may open the edit popup.
 */
package lanbera;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DiaAskNumber_jTextFieldInput_mouseAdapter extends MouseAdapter {
  DiaAskNumber adaptee;

  DiaAskNumber_jTextFieldInput_mouseAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jTextFieldInput_mouseClicked(e);
  }
}
