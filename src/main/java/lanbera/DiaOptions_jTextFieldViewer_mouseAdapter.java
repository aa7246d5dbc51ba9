package lanbera;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse clicks in jTextFieldViewer to the options dialog so a right click shows the edit popup.
 */
class DiaOptions_jTextFieldViewer_mouseAdapter extends MouseAdapter {
  DiaOptions adaptee;

  DiaOptions_jTextFieldViewer_mouseAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Only clicks are forwarded. Presses and releases keep the empty defaults of MouseAdapter.
    adaptee.jTextFieldViewer_mouseClicked(e);
  }
}
