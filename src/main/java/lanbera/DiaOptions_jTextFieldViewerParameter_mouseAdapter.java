package lanbera;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse clicks in jTextFieldViewerParameter to the options dialog so a right click shows the edit popup.
 */
class DiaOptions_jTextFieldViewerParameter_mouseAdapter extends MouseAdapter {
  DiaOptions adaptee;

  DiaOptions_jTextFieldViewerParameter_mouseAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Only clicks are forwarded. Presses and releases keep the empty defaults of MouseAdapter.
    adaptee.jTextFieldViewerParameter_mouseClicked(e);
  }
}
