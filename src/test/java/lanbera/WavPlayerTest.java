/*
 * Writes a two-second WAV tone and drives an FrmWavPlayer through play, pause, resume, end of
 * file, reload and close by clicking its buttons. It then checks a missing file. The loading and
 * playback run off the test thread, so each state change is polled with waitFor instead of read at
 * once.
 */
package lanbera;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import org.junit.BeforeClass;
import org.junit.Test;

/** WAV player: play, pause, go on, end of file, reload, close, missing file. */
public class WavPlayerTest {

    static FrmMain frame;

    @BeforeClass
    public static void start() throws Exception {
        frame = UiTestUtil.start(Map.of("autostart_messages", "false"));
    }

    @Test
    public void playsPausesGoesOnEndsAndCloses() throws Exception {
        File wav = new File(TestEnv.root, "call.wav");
        byte[] data = new byte[8000 * 2 * 2]; // 2 s, 8 kHz, 16 bit mono, a 400 Hz tone
        for (int i = 0; i < data.length; i += 2) {
            // i steps by 2 bytes per sample, so the phase grows by pi/10 per sample: 20 samples
            // per period, or 8000 / 20 = 400 Hz, at amplitude 8000.
            short s = (short) (8000 * Math.sin(i * Math.PI / 20));
            // Low byte first, matching the little-endian format below.
            data[i] = (byte) s;
            data[i + 1] = (byte) (s >> 8);
        }
        AudioFormat f = new AudioFormat(8000, 16, 1, true, false);
        // The length is in frames: 32000 bytes / 2 bytes per frame = 16000 frames, 2 s at 8 kHz.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), f, data.length / 2),
                AudioFileFormat.Type.WAVE, wav);
        FrmWavPlayer p = new FrmWavPlayer();
        p.startPlayer(frame, wav.getPath());
        assertTrue(p.jLabelFilename.getText(), TestEnv.waitFor(() -> p.jButtonStop.isEnabled(), 15000));
        assertEquals("Spiele Datei: " + wav.getPath(), p.jLabelFilename.getText());
        // The bar counts tenths of a second, as the pause check compares it with the position
        // divided by 100000 µs, so 3 means 0.3 s played.
        assertTrue(TestEnv.waitFor(() -> p.jProgressBarTime.getValue() >= 3, 3000));
        UiTestUtil.click(p.jButtonStop);
        // Stop disables itself once playback is paused.
        assertTrue(TestEnv.waitFor(() -> !p.jButtonStop.isEnabled(), 2000));
        int paused = p.jProgressBarTime.getValue();
        Thread.sleep(500);
        // While paused the clip has not moved more than one tenth past the bar's value.
        assertTrue(p.cClip.getMicrosecondPosition() / 100000 - paused <= 1);
        assertTrue(p.cClip.getFramePosition() > 0);
        UiTestUtil.click(p.jButtonPlay);
        // After resuming, play runs to the end and the bar shows the full length.
        assertTrue(TestEnv.waitFor(() -> "2.0 von 2.0s".equals(p.jProgressBarTime.getString()), 5000));
        // At the end the clip is set back to frame 0.
        assertTrue(TestEnv.waitFor(() -> p.cClip.getFramePosition() == 0, 3000));
        Object first = p.cClip;
        assertTrue(TestEnv.waitFor(() -> p.jButtonReload.isEnabled(), 2000));
        UiTestUtil.click(p.jButtonReload);
        // Reload opens a new clip, so the reference changes.
        assertTrue(TestEnv.waitFor(() -> p.cClip != first && p.jButtonStop.isEnabled(), 5000));
        assertFalse("the clip loaded before the reload is closed", ((Clip) first).isOpen());
        UiTestUtil.click(UiTestUtil.button(p, "Schließen"));
        assertFalse(p.isDisplayable());
        assertFalse(p.cClip.isOpen());
    }

    @Test
    public void missingFileIsReported() throws Exception {
        FrmWavPlayer p = new FrmWavPlayer();
        p.startPlayer(frame, "/nonexistent/call.wav");
        assertTrue(TestEnv.waitFor(() -> p.jLabelFilename.getText().startsWith("Fehler beim Laden"), 5000));
        assertFalse(p.jButtonStop.isEnabled());
        UiTestUtil.click(UiTestUtil.button(p, "Schließen"));
    }
}
