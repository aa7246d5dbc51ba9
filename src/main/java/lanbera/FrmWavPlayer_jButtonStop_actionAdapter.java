/*
 * Forwards stop-button events to the player, which marks the stop as manual so the clip pauses
 * instead of rewinding.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmWavPlayer_jButtonStop_actionAdapter implements ActionListener {
  FrmWavPlayer adaptee;

  FrmWavPlayer_jButtonStop_actionAdapter(FrmWavPlayer adaptee) {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonStop_actionPerformed(e);
  }
}
