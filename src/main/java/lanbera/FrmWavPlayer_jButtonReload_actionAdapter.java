/*
 * Forwards reload-button events to the player, which flags the file for a fresh load and then
 * plays it again.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmWavPlayer_jButtonReload_actionAdapter implements ActionListener {
  FrmWavPlayer adaptee;

  FrmWavPlayer_jButtonReload_actionAdapter(FrmWavPlayer adaptee) {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonReload_actionPerformed(e);
  }
}
