package lanbera;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse clicks in jTextFieldBrowser to the options dialog so a right click shows the edit popup.
 */
class DiaOptions_jTextFieldBrowser_mouseAdapter extends MouseAdapter {
  DiaOptions adaptee;

  DiaOptions_jTextFieldBrowser_mouseAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    // Only clicks are forwarded. Presses and releases keep the empty defaults of MouseAdapter.
    adaptee.jTextFieldBrowser_mouseClicked(e);
  }
}
