package lanbera;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse clicks in jTextFieldServerIP to the options dialog so a right click shows the edit popup.
 */
class DiaOptions_jTextFieldServerIP_mouseAdapter extends MouseAdapter {
  DiaOptions adaptee;

  DiaOptions_jTextFieldServerIP_mouseAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Only clicks are forwarded. Presses and releases keep the empty defaults of MouseAdapter.
    adaptee.jTextFieldServerIP_mouseClicked(e);
  }
}
