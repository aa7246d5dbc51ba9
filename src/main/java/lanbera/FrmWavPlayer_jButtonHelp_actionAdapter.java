/*
 * Forwards help-button events to the player, whose handler opens the help entry for the key
 * wav_play through ClaMain.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmWavPlayer_jButtonHelp_actionAdapter implements ActionListener {
  FrmWavPlayer adaptee;

  FrmWavPlayer_jButtonHelp_actionAdapter(FrmWavPlayer adaptee) {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonHelp_actionPerformed(e);
  }
}
