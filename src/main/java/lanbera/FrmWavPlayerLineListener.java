package lanbera;

import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Dieser EventListener ist dem Wavplayerclient
 * zugewiesen.
 * Wird ein Anhalteereignis erzeugt wird überprüft,
 * ob Manuell angehalten wurde oder nicht.
 */

class FrmWavPlayerLineListener implements LineListener {
  private final FrmWavPlayer player;

  FrmWavPlayerLineListener(FrmWavPlayer player) {
    this.player= player;
  }

  /**
   * Same logic as the anonymous listener in FrmWavPlayer: a STOP without a manual pause rewinds to
   * the start and fills the progress bar; the flag is then always reset.
   */
  public void update(LineEvent event) {
    // Wenn Stopevent abgefeuert wurde
    // und Manuelles Anhalten(pausieren) nicht betätigt wurde,
    // dann Datei beenden
    if (
      event.getType() == LineEvent.Type.STOP &
      !player.bManStop
    ) {
      player.cClip.stop();
      player.cClip.setFramePosition(0);
      player.jProgressBarTime.setString(player.iClipLength/10.0+" von "+player.iClipLength/10.0+"s");
      player.jProgressBarTime.setValue(player.iClipLength);
    }
    // Reset manuelles Anhalten
    player.bManStop= false;
  }
}
