/*
 * Runs the file connection end to end on one shared frame. Setup saves any existing
 * clientdataupdate file and deletes it, starts the frame for files, logs in with a password and
 * waits for four tabs. Helpers find a tab's JList by its title, copy its model into a list of
 * names, and double-click an entry on the event thread, while viewerGot polls the viewer log for a
 * file name. Files that tests add to the received folder are removed in finally blocks. Teardown
 * disconnects and writes the saved update file back.
 */
package lanbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sshtools.shift.ShiftSessionPanel;

/**
 * The file connection, its tabs and opened files over one password login to the stand-in, and the
 * open buttons of the message dialog and the info viewer.
 */
public class FileTabsTest {

    /**
     * Set once in connect and used by every test and helper, so all tests share one login and one
     * set of tabs.
     */
    static FrmMain f;
    /**
     * Update file in the ANNA folder, which the client writes after connecting and
     * clientAddressWritten reads.
     */
    static final Path UPDATE = Path.of(SshTestUtil.ANNA, "clientdataupdate");
    /**
     * Content of the update file before the run, or null when it did not exist; restore writes it
     * back only when non-null.
     */
    static byte[] oldUpdate;

    @BeforeClass
    public static void connect() throws Exception {
        // Reading before deleting keeps the earlier content, and deleting means
        // clientAddressWritten can only pass on a file written by this connection.
        oldUpdate = Files.exists(UPDATE) ? Files.readAllBytes(UPDATE) : null;
        Files.deleteIfExists(UPDATE);
        f = SshTestUtil.startForFiles();
        SshTestUtil.connect(f, "faxpass");
        // Every tab lookup below depends on these four tabs, so setup fails here rather than in
        // each test.
        assertTrue("four tabs", SshTestUtil.tabsUp(f, 4));
    }

    @AfterClass
    public static void restore() throws Exception {
        // The connection is closed before the file is restored.
        f.getSshConnection().doDisconnect();
        if (oldUpdate != null) {
            Files.write(UPDATE, oldUpdate);
        }
    }

    static Component tab(String title) throws Exception {
        // indexOfTab gives -1 for an unknown title, which getComponentAt rejects with an
        // exception, so a wrong title fails the test at once.
        return SshTestUtil.tabs(f).getComponentAt(SshTestUtil.tabs(f).indexOfTab(title));
    }

    @SuppressWarnings("unchecked")
    static JList<String> list(String title) throws Exception {
        // The predicate accepts any JList, so the first list found inside the tab is taken as the
        // file listing.
        return SshTestUtil.find((java.awt.Container) tab(title), JList.class, l -> true);
    }

    static List<String> files(String title) throws Exception {
        // An empty model gives an immutable empty list; otherwise the names keep model order, so
        // equality with List.of checks order as well as content.
        return list(title).getModel().getSize() == 0 ? List.of()
            : Arrays.asList(listData(list(title)));
    }

    static String[] listData(JList<String> l) {
        // The model is read element by element because JList offers no call that returns all its
        // values.
        String[] s = new String[l.getModel().getSize()];
        for (int i = 0; i < s.length; i++) {
            s[i] = l.getModel().getElementAt(i);
        }
        return s;
    }

    static void doubleClick(String title, String file) throws Exception {
        JList<String> l = list(title);
        // Selecting and clicking run together on the event thread; a click count of 2 with BUTTON1
        // makes the click a double click on the value just selected.
        SwingUtilities.invokeAndWait(() -> {
            l.setSelectedValue(file, true);
            l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
    }

    static boolean viewerGot(String name) throws InterruptedException {
        return TestEnv.waitFor(() -> {
            try {
                // The separator in front makes the name match only as a whole path component, so
                // "fax-1.sff" does not match inside "anna-fax-1.sff". A read failure, for example
                // before the log exists, counts as not yet seen.
                return Files.readString(SshTestUtil.viewerLog().toPath()).contains(File.separator + name);
            } catch (Exception e) {
                return false;
            }
        }, 5000);
    }

    /** The tabs in order, each listing its folder through the shift panel. */
    @Test
    public void tabsListTheirFolders() throws Exception {
        // Only the last four titles are compared, so tabs placed before the file tabs do not
        // affect the check.
        List<String> t = SshTestUtil.tabTitles(f);
        assertEquals(List.of("Eingang", "Warteschlange", "Gesendet", "Fehlgeschlagen"), t.subList(t.size() - 4, t.size()));
        // Inbox and queue must match exactly and in order. The sent and failed folders are only
        // checked with containsAll, so extra files there pass.
        assertEquals(List.of("fax-1.sff", "fax-1.txt", "voice-2.la", "voice-2.txt"), files("Eingang"));
        assertEquals(List.of("fax-3.sff", "fax-3.txt"), files("Warteschlange"));
        assertTrue(files("Gesendet").containsAll(List.of("anna-fax-4.sff", "anna-fax-4.txt")));
        assertTrue(files("Fehlgeschlagen").containsAll(List.of("anna-fax-5.sff", "anna-fax-5.txt")));
        // This log line confirms that the SFTP connection came up.
        assertTrue(SshTestUtil.log().contains("SFTP-Verbindung zu (localhost) hergestellt."));
    }

    /** clientdataupdate names the client address and the listener port. */
    @Test
    public void clientAddressWritten() throws Exception {
        // The file can appear later than the tabs, so the wait here is ten seconds rather than
        // five.
        assertTrue(TestEnv.waitFor(() -> Files.exists(UPDATE), 10000));
        String s = Files.readString(UPDATE);
        // The section name, the loopback address and the port from preferences must match exactly,
        // but "updated" is only checked to begin with "20". With port 4711, for example, the line
        // read is port="4711".
        assertTrue(s, s.startsWith("[anna]\nclient_ip=\"127.0.0.1\"\nport=\""
            + ClaMain.getUserPreferences().getInt("port", 0) + "\"\nupdated=\"20"));
    }

    /** "Neu laden" shows a file that came after the connect. */
    @Test
    public void refreshShowsNewFile() throws Exception {
        // A name not yet present in the inbox, so the refreshed listing must grow from four
        // entries to five.
        Path p = Path.of(SshTestUtil.ANNA, "received", "fax-7.sff");
        try {
            // Copying an existing fax gives the new file real content, and REPLACE_EXISTING
            // overwrites a copy left behind by an earlier failed run.
            Files.copy(Path.of(SshTestUtil.ANNA, "received", "fax-1.sff"), p, StandardCopyOption.REPLACE_EXISTING);
            UiTestUtil.click(SshTestUtil.button((java.awt.Container) tab("Eingang"), "Neu laden"));
            // The listing is polled because the refresh finishes after the click returns.
            assertTrue(TestEnv.waitFor(() -> {
                try {
                    return files("Eingang").contains("fax-7.sff");
                } catch (Exception e) {
                    return false;
                }
            }, 5000));
        } finally {
            // Deleting and refreshing again run even when the wait fails, so later tests see the
            // four original inbox entries.
            Files.deleteIfExists(p);
            UiTestUtil.click(SshTestUtil.button((java.awt.Container) tab("Eingang"), "Neu laden"));
        }
        // The second refresh has removed fax-7.sff again, leaving the four names from
        // tabsListTheirFolders.
        assertEquals(4, files("Eingang").size());
    }

    /** A double click on an info file downloads it and shows it in FrmTxtViewer. */
    @Test
    public void doubleClickOpensInfoFile() throws Exception {
        // The .txt info file is expected to open in the text viewer rather than the fax viewer.
        doubleClick("Eingang", "voice-2.txt");
        FrmTxtViewer v = SshTestUtil.window(FrmTxtViewer.class, null, 5000);
        assertNotNull(v);
        // Exactly one label must hold the caller's number, which shows the info file was parsed
        // into fields.
        assertTrue(SshTestUtil.all(v.getContentPane(), JLabel.class, l -> l.getText().equals("0309876")).size() == 1);
        assertNotNull(SshTestUtil.button(v, "Anruf abspielen"));
        // The viewer is closed so that later window lookups do not find it.
        UiTestUtil.click(SshTestUtil.button(v, "Schlie\u00dfen"));
    }

    /** The info viewer of a sent fax fetches the .sff of the same name for the fax viewer. */
    @Test
    public void infoViewerOpensSentFax() throws Exception {
        // The info file of a sent fax is opened from the Gesendet tab.
        doubleClick("Gesendet", "anna-fax-4.txt");
        FrmTxtViewer v = SshTestUtil.window(FrmTxtViewer.class, null, 5000);
        assertNotNull(v);
        assertTrue(SshTestUtil.all(v.getContentPane(), JLabel.class, l -> l.getText().equals("0302222")).size() == 1);
        // The button must fetch the .sff with the same base name, and viewerGot confirms the fax
        // viewer was started with it.
        UiTestUtil.click(SshTestUtil.button(v, "Fax \u00f6ffnen"));
        assertTrue(viewerGot("anna-fax-4.sff"));
        UiTestUtil.click(SshTestUtil.button(v, "Schlie\u00dfen"));
    }

    /** Each type opened: .sff to the fax viewer and .la as WAV to the player, here from fem/vem messages. */
    @Test
    public void messageOpensFaxAndCall() throws Exception {
        // The Line is closed at once because a fem message needs no answer; the text carries the
        // full remote path of the fax.
        new SshTestUtil.Line("Good:fem: Neues Fax von 0301234: " + SshTestUtil.ANNA + "received/fax-1.sff").close();
        DiaShowMessage d = SshTestUtil.window(DiaShowMessage.class, null, 5000);
        UiTestUtil.click(SshTestUtil.button(d, "Fax \u00f6ffnen"));
        assertTrue(viewerGot("fax-1.sff"));
        UiTestUtil.click(SshTestUtil.button(d, "Schlie\u00dfen"));

        // Converted WAV file in the client's folder under java.io.tmpdir. It is deleted first so
        // that its length below can only come from this run.
        File wav = new File(System.getProperty("java.io.tmpdir"), "FaxgateClient/voice-2.wav");
        wav.delete();
        new SshTestUtil.Line("Good:vem: Neuer Anruf von 0309876: " + SshTestUtil.ANNA + "received/voice-2.la").close();
        d = SshTestUtil.window(DiaShowMessage.class, null, 5000);
        UiTestUtil.click(SshTestUtil.button(d, "Anruf abspielen"));
        FrmWavPlayer p = SshTestUtil.window(FrmWavPlayer.class, null, 5000);
        assertNotNull("player shown", p);
        // The length check shows that the .la recording was converted to a file in this run.
        assertEquals(32044, wav.length());
        UiTestUtil.click(SshTestUtil.button(d, "Schlie\u00dfen"));
        // The player is disposed on the event thread because it is not closed by the dialog's
        // button.
        SwingUtilities.invokeAndWait(p::dispose);
    }

    /** The other types: .sff with viewer_param, .wav straight to the player, an unknown type only loaded. */
    @Test
    public void openEachOtherType() throws Exception {
        // Both names are new to the inbox: a .wav and a file type the client does not know.
        Path wav = Path.of(SshTestUtil.ANNA, "received", "tone-8.wav");
        Path dat = Path.of(SshTestUtil.ANNA, "received", "note-8.dat");
        try {
            // Builds a real WAV from the call recording with the same converter the client uses,
            // so the player gets playable data.
            ShiftSessionPanel.convertLaToWav(new File(SshTestUtil.ANNA + "received/voice-2.la"), wav.toFile());
            Files.writeString(dat, "x");
            // viewer_param is set before the fax load, so the viewer log must show "-p" directly
            // in front of the temp path.
            ClaMain.getUserPreferences().put("viewer_param", "-p");
            // Fetches by name and folder directly, without going through the list.
            f.getSshConnection().getRemoteFiles("fax-1.sff", "In");
            assertTrue(TestEnv.waitFor(() -> {
                try {
                    return Files.readString(SshTestUtil.viewerLog().toPath()).contains("-p " + System.getProperty("java.io.tmpdir"));
                } catch (Exception e) {
                    return false;
                }
            }, 5000));
            // This load runs on the event thread, unlike the other two, and must open a player
            // window.
            SwingUtilities.invokeAndWait(() -> f.getSshConnection().getRemoteFiles("tone-8.wav", "In"));
            FrmWavPlayer p = SshTestUtil.window(FrmWavPlayer.class, null, 5000);
            assertNotNull(p);
            // The player label has to start with "Spiele Datei: " and end with the WAV name.
            assertTrue(TestEnv.waitFor(() -> !SshTestUtil.all(p.getContentPane(), JLabel.class,
                l -> l.getText().startsWith("Spiele Datei: ") && l.getText().endsWith("tone-8.wav")).isEmpty(), 5000));
            SwingUtilities.invokeAndWait(p::dispose);
            // An unknown extension is only downloaded. The log is checked without polling, so the
            // line must be written before the call returns.
            f.getSshConnection().getRemoteFiles("note-8.dat", "In");
            assertTrue(SshTestUtil.log().contains("Unbekannter Dateityp (note-8.dat) wurde nur geladen"));
        } finally {
            // Restoring the preference and deleting both files run even after a failed assertion,
            // which keeps them out of later listings and viewer calls.
            ClaMain.getUserPreferences().put("viewer_param", "");
            Files.deleteIfExists(wav);
            Files.deleteIfExists(dat);
        }
    }
}
