/*
 * Forwards close-button events to the player, which stops and closes the clip and stream, then
 * disposes the window.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmWavPlayer_jButtonClose_actionAdapter implements ActionListener {
  FrmWavPlayer adaptee;

  FrmWavPlayer_jButtonClose_actionAdapter(FrmWavPlayer adaptee) {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonClose_actionPerformed(e);
  }
}
