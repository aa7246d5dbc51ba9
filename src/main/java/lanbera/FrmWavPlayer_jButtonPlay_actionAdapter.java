/*
 * Forwards play-button events to the player, which loads the file when needed and plays it on a
 * background thread.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmWavPlayer_jButtonPlay_actionAdapter implements ActionListener {
  FrmWavPlayer adaptee;

  FrmWavPlayer_jButtonPlay_actionAdapter(FrmWavPlayer adaptee) {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonPlay_actionPerformed(e);
  }
}
