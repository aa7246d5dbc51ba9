/*
 * Tests of the file connection that run against a real SFTP login through a single FrmMain started
 * once for the class. Each test connects by clicking the file toggle, and @After disconnects
 * again, so every test starts without a connection. The missing-folder test reads private fields
 * of ClaSshConnection by reflection and checks that the channel count the connection keeps matches
 * the SSH client's own count of active channels.
 */
package lanbera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sshtools.j2ssh.SshClient;
import com.sshtools.shift.ShiftSessionPanel;

/** Rules under the file connection: a missing folder, a failed login, the .la conversion. */
public class FileRulesTest {

    /**
     * This frame is shared by all tests, so connection state would carry over if disconnect() did
     * not run after each one.
     */
    static FrmMain f;

    @BeforeClass
    public static void start() throws Exception {
        f = SshTestUtil.startForFiles();
    }

    @After
    public void disconnect() {
        f.getSshConnection().doDisconnect();
    }

    /**
     * Reads the named private field of the frame's current ClaSshConnection. If that field is
     * renamed, the lookup throws NoSuchFieldException.
     */
    static Object field(String name) throws Exception {
        Field fd = ClaSshConnection.class.getDeclaredField(name);
        fd.setAccessible(true);
        return fd.get(f.getSshConnection());
    }

    /** A missing folder skips only its tab, and the channels counted leave the reconnect timer quiet. */
    @Test
    public void missingFolderSkipsOnlyItsTab() throws Exception {
        Path q = Path.of(SshTestUtil.ANNA, "sendq");
        Path aside = Path.of(SshTestUtil.ANNA, "sendq.aside-test");
        // Moving sendq aside removes the folder of one tab. The finally block puts it back before
        // any assertion can fail, so later tests find it again.
        Files.move(q, aside);
        try {
            SshTestUtil.connect(f, "faxpass");
            assertTrue(SshTestUtil.tabsUp(f, 3));
        } finally {
            Files.move(aside, q);
        }
        List<String> t = SshTestUtil.tabTitles(f);
        // Only the last three titles are compared. The tab of the moved folder must be absent from
        // them, while the other three tabs are still opened.
        assertEquals(List.of("Eingang", "Gesendet", "Fehlgeschlagen"), t.subList(t.size() - 3, t.size()));
        assertTrue(SshTestUtil.log().contains("Faxausgangswarteschlangenverzeichnis auf dem Server nicht gefunden!"));
        // Gives closing channels time to end before the counted channels are compared with the
        // client's active ones.
        Thread.sleep(2000);
        assertEquals("open channels = counted channels", field("iChannels"),
            ((SshClient) field("ssh")).getActiveChannelCount());

        UiTestUtil.click(SshTestUtil.fileToggle(f));
        assertTrue("disconnect removes the tabs", SshTestUtil.tabsUp(f, 0));
    }

    /**
     * A wrong password offers a retry: No ends without tabs, Yes asks again and logs in with the
     * user name typed in the dialog, though the dialog offers the desktop login name.
     */
    @Test
    public void failedLoginAndRetry() throws Exception {
        // An empty def_user makes the login dialog offer the desktop login name, which the second
        // round checks. The finally block restores "anna" for the other tests.
        ClaMain.getUserPreferences().put("def_user", "");
        try {
            UiTestUtil.clickLater(SshTestUtil.fileToggle(f));
            SshTestUtil.enterPassword("anna", "wrong");
            Dialog retry = SshTestUtil.window(Dialog.class, "Fehler bei der Anmeldung!", 20000);
            UiTestUtil.clickLater(SshTestUtil.button(retry, "No"));
            assertTrue(SshTestUtil.tabsUp(f, 0));
            assertFalse(f.getSshConnection().isInConnected() || SshTestUtil.fileToggle(f).isSelected());
            assertTrue(SshTestUtil.log().contains("SFTP-Verbindungsaufbau zu (localhost) fehlgeschlagen."));

            UiTestUtil.clickLater(SshTestUtil.fileToggle(f));
            String offered = SshTestUtil.enterPassword("anna", "wrong");
            assertEquals(System.getProperty("user.name"), offered);
            assertNotEquals("anna", offered);
            retry = SshTestUtil.window(Dialog.class, "Fehler bei der Anmeldung!", 20000);
            UiTestUtil.clickLater(SshTestUtil.button(retry, "Yes"));
            assertEquals(offered, SshTestUtil.enterPassword("anna", "faxpass"));
            assertTrue(SshTestUtil.tabsUp(f, 4));
            assertTrue(SshTestUtil.fileToggle(f).isSelected());
        } finally {
            ClaMain.getUserPreferences().put("def_user", "anna");
        }
    }

    /** A-law bytes with reversed bit order become 16-bit 8 kHz mono PCM of the unreversed bytes. */
    @Test
    public void laConversion() throws Exception {
        byte[] alaw = new byte[256];
        byte[] la = new byte[256];
        for (int i = 0; i < 256; i++) {
            alaw[i] = (byte) i;
            // Each la byte is i with its eight bits reversed, for example i = 1 gives 0x01
            // reversed to 0x80, which convertLaToWav turns back into 1.
            la[i] = (byte) (Integer.reverse(i) >>> 24);
        }
        File in = new File(TestEnv.root, "t.la");
        File out = new File(TestEnv.root, "t.wav");
        Files.write(in.toPath(), la);
        ShiftSessionPanel.convertLaToWav(in, out);

        AudioInputStream wav = AudioSystem.getAudioInputStream(out);
        AudioFormat fmt = wav.getFormat();
        assertEquals(AudioFormat.Encoding.PCM_SIGNED, fmt.getEncoding());
        assertEquals(8000f, fmt.getSampleRate(), 0f);
        assertEquals(16, fmt.getSampleSizeInBits());
        assertEquals(1, fmt.getChannels());
        AudioFormat a = new AudioFormat(AudioFormat.Encoding.ALAW, 8000f, 8, 1, 1, 8000f, false);
        // The expected PCM is decoded by Java Sound from the unreversed bytes. The test therefore
        // checks the bit reversal and the output format, not A-law values worked out by hand.
        AudioInputStream expected = AudioSystem.getAudioInputStream(fmt,
            new AudioInputStream(new ByteArrayInputStream(alaw), a, alaw.length));
        // 256 one-byte samples become 512 bytes of 16-bit PCM on each side.
        assertArrayEquals(expected.readAllBytes(), wav.readAllBytes());
    }
}
