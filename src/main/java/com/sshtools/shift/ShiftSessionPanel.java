package com.sshtools.shift;

import com.sshtools.common.ui.ResourceIcon;
import com.sshtools.common.ui.SshToolsApplication;
import com.sshtools.common.ui.SshToolsApplicationException;
import com.sshtools.common.ui.SshToolsApplicationSessionPanel;
import com.sshtools.common.ui.SshToolsConnectionTab;
import com.sshtools.j2ssh.SftpClient;
import com.sshtools.j2ssh.connection.ChannelEventListener;
import com.sshtools.j2ssh.sftp.SftpFile;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JList;
import javax.swing.JScrollPane;

import lanbera.ClaMain;
import lanbera.FrmMain;
import lanbera.FrmTxtViewer;
import lanbera.FrmWavPlayer;

/**
 * Session provider "shift": lists the files of one spool folder of the fax server over SFTP and
 * opens them by type. The folder is the profile's application properties basepath + user + path,
 * the tab name ("In", "Out", "Send", "Failed") is the property Tab.
 */
public class ShiftSessionPanel extends SshToolsApplicationSessionPanel {

    /**
     * Set in onOpenSession; isConnected() is false while this is null or closed.
     */
    private SftpClient sftp;
    private String sRemoteDir;
    private String sTab;
    private JList<String> jListFiles = new JList<String>();
    private RefreshAction refreshAction;

    public ShiftSessionPanel() {
        super(new BorderLayout());
        add(new JScrollPane(jListFiles), BorderLayout.CENTER);
        // A double click fetches the selected file anew, overwriting any local copy, and opens it.
        // Single clicks only select.
        jListFiles.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && jListFiles.getSelectedValue() != null) {
                    Vector<String> vFileList = new Vector<String>();
                    vFileList.add(jListFiles.getSelectedValue());
                    copyRemoteFiles(vFileList, true, true);
                }
            }
        });
    }

    public void init(SshToolsApplication application) throws SshToolsApplicationException {
        super.init(application);
        // The subclass ties the toolbar action to refresh(). Registering it lets
        // setAvailableActions enable it only while connected.
        refreshAction = new RefreshAction() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        };
        registerAction(refreshAction);
    }

    /**
     * Opens the SFTP client and lists the folder. A missing folder throws FileNotFoundException
     * after the client's channels are closed, so they do not count as lost ones later.
     */
    public boolean onOpenSession() throws IOException {
        // The properties are joined as they stand. copyRemoteFiles appends file names directly, so
        // the result must end with a slash.
        sRemoteDir = getCurrentConnectionProfile().getApplicationProperty("basepath", "")
            + getCurrentConnectionProfile().getApplicationProperty("user", "")
            + getCurrentConnectionProfile().getApplicationProperty("path", "");
        sTab = getCurrentConnectionProfile().getApplicationProperty("Tab", "");
        sftp = manager.openSftpClient();
        try {
            sftp.cd(sRemoteDir);
        } catch (FileNotFoundException ex) {
            close();
            throw ex;
        }
        refresh();
        return true;
    }

    /** Lists the folder's files again, sorted by name. */
    public void refresh() {
        try {
            TreeSet<String> tsNames = new TreeSet<String>();
            // Only regular files are listed, and the TreeSet sorts the names and drops duplicates.
            // On a read error the old list stays.
            for (Iterator it = sftp.ls(sRemoteDir).iterator(); it.hasNext();) {
                SftpFile file = (SftpFile) it.next();
                if (file.isFile()) {
                    tsNames.add(file.getFilename());
                }
            }
            jListFiles.setListData(new Vector<String>(tsNames));
        } catch (IOException ex) {
            FrmMain.statusAnzeigen("Fehler beim Lesen des Verzeichnisses (" + sRemoteDir + "): " + ex);
        }
    }

    /**
     * Downloads the named files of this folder into a local folder and, if bOpen is set, opens
     * each by its type. An existing local copy is only fetched again if bOverwrite is set.
     */
    public void copyRemoteFiles(Vector vFileList, boolean bOverwrite, boolean bOpen) {
        // All panels share one local folder under java.io.tmpdir. If mkdirs fails, each file's get
        // fails and is reported.
        File fLocalDir = new File(System.getProperty("java.io.tmpdir"), "FaxgateClient");
        fLocalDir.mkdirs();
        for (Iterator it = vFileList.iterator(); it.hasNext();) {
            String sFilename = (String) it.next();
            File fLocal = new File(fLocalDir, sFilename);
            try {
                // Without bOverwrite an existing local copy is reused, even if the server's file
                // has changed since.
                if (bOverwrite || !fLocal.exists()) {
                    sftp.get(sRemoteDir + sFilename, fLocal.getPath());
                }
                if (bOpen) {
                    openFile(fLocal);
                }
            } catch (IOException ex) {
                FrmMain.statusAnzeigen("Fehler beim Laden der Datei (" + sRemoteDir + sFilename + "): " + ex);
            }
        }
    }

    /** Opens a downloaded file by its type: .txt info file, .sff fax, .la call or .wav sound. */
    private void openFile(File fLocal) throws IOException {
        // Lowercased, so the type check ignores case.
        String sName = fLocal.getName().toLowerCase();
        if (sName.endsWith(".txt")) {
            new FrmTxtViewer().openFile(ClaMain.getHauptframe(), fLocal.getPath(), sTab);
        } else if (sName.endsWith(".sff")) {
            startViewer(fLocal.getPath());
        } else if (sName.endsWith(".la")) {
            // Cuts the two letters "la" and keeps the dot, e.g. /tmp/FaxgateClient/c1.la becomes
            // /tmp/FaxgateClient/c1.wav.
            File fWav = new File(fLocal.getPath().substring(0, fLocal.getPath().length() - 2) + "wav");
            convertLaToWav(fLocal, fWav);
            new FrmWavPlayer().startPlayer(ClaMain.getHauptframe(), fWav.getPath());
        } else if (sName.endsWith(".wav")) {
            new FrmWavPlayer().startPlayer(ClaMain.getHauptframe(), fLocal.getPath());
        } else {
            FrmMain.statusAnzeigen("Unbekannter Dateityp (" + fLocal.getName() + ") wurde nur geladen: " + fLocal.getPath());
        }
    }

    /** Starts the fax viewer of the preferences the way FrmMain starts the browser. */
    private void startViewer(String sFile) {
        Preferences userPrefs = ClaMain.getUserPreferences();
        String[] sViewerExec;
        // An empty viewer_param is left out rather than passed as an empty argument. The array
        // form hands the path over as one argument, spaces included.
        if (userPrefs.get("viewer_param", "").equals("")) {
            sViewerExec = new String[] {userPrefs.get(FrmMain.getViewer(), ""), sFile};
        } else {
            sViewerExec = new String[] {userPrefs.get(FrmMain.getViewer(), ""), userPrefs.get("viewer_param", ""), sFile};
        }
        try {
            Runtime.getRuntime().exec(sViewerExec);
        } catch (IOException ex) {
            FrmMain.statusAnzeigen("Fehler beim Ausführen des Befehls: (" + String.join(" ", sViewerExec) + ")");
        }
    }

    /**
     * A call recording is A-law, 8 kHz, mono, with the bits of every byte in reverse order; it is
     * written as a 16-bit PCM WAV.
     */
    public static void convertLaToWav(File fLa, File fWav) throws IOException {
        byte[] data = Files.readAllBytes(fLa.toPath());
        for (int i = 0; i < data.length; i++) {
            // Reverses the bit order of each byte. reverse moves the byte into the top 8 bits and
            // >>>24 brings it back, e.g. 0x01 becomes 0x80 and 0x0F becomes 0xF0.
            data[i] = (byte) (Integer.reverse(data[i] & 0xff) >>> 24);
        }
        // One byte per frame, so the stream length in frames equals data.length. Byte order does
        // not matter at 8 bits.
        AudioFormat alaw = new AudioFormat(AudioFormat.Encoding.ALAW, 8000f, 8, 1, 1, 8000f, false);
        AudioInputStream aisAlaw = new AudioInputStream(new ByteArrayInputStream(data), alaw, data.length);
        // Decoding A-law gives 16-bit signed samples at the same 8 kHz rate, as FileRulesTest
        // checks.
        AudioInputStream aisPcm = AudioSystem.getAudioInputStream(AudioFormat.Encoding.PCM_SIGNED, aisAlaw);
        AudioSystem.write(aisPcm, AudioFileFormat.Type.WAVE, fWav);
    }

    /** Closes the SFTP client and waits until its channel is gone. */
    public void close() {
        if (sftp != null) {
            try {
                sftp.quit();
                // Waits at most 100 × 50 ms = 5 s. If the channel is still open by then, close
                // returns anyway. An interrupt lands in the catch.
                for (int i = 0; i < 100 && !sftp.isClosed(); i++) {
                    Thread.sleep(50);
                }
            } catch (Exception ex) {
                FrmMain.statusAnzeigen("Fehler beim Schließen der SFTP-Verbindung (" + sRemoteDir + "): " + ex);
            }
        }
    }

    public boolean canClose() {
        return true;
    }

    public void setAvailableActions() {
        refreshAction.setEnabled(isConnected());
    }

    public boolean isConnected() {
        return sftp != null && !sftp.isClosed();
    }

    public boolean requiresConfiguration() {
        return false;
    }

    public String getId() {
        return "shift";
    }

    public SshToolsConnectionTab[] getAdditionalConnectionTabs() {
        return new SshToolsConnectionTab[0];
    }

    /** The panel opens its own channels through the session manager and needs no listener. */
    public void addEventListener(ChannelEventListener listener) {
    }

    public ResourceIcon getIcon() {
        return null;
    }
}
