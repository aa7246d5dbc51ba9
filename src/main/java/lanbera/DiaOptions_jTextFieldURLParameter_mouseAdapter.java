package lanbera;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse clicks in jTextFieldURLParameter to the options dialog so a right click shows the edit popup.
 */
class DiaOptions_jTextFieldURLParameter_mouseAdapter extends MouseAdapter {
  DiaOptions adaptee;

  DiaOptions_jTextFieldURLParameter_mouseAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Only clicks are forwarded. Presses and releases keep the empty defaults of MouseAdapter.
    adaptee.jTextFieldURLParameter_mouseClicked(e);
  }
}
