package lanbera;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class FrmWavPlayer extends JFrame {

  // die benötigten Images
  private Image iconImage;
  // Registered with the UIManager while the window lives; dispose removes it.
  private PropertyChangeListener lafListener;
  private ImageIcon imageStart, imageStop, imageReload, imageClose, imageHelp;

  // GUI-Bestandteile
  private JPanel jPanelPlayer= new JPanel();
  private JPanel jPanelCloseSouth = new JPanel();
  private JButton jButtonClose= new JButton();
  private JPanel jPanelProgressCenter = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanelControlSouth = new JPanel();
  JButton jButtonReload= new JButton();
  JButton jButtonStop= new JButton();
  JButton jButtonPlay= new JButton();
  JProgressBar jProgressBarTime= new JProgressBar();
  private JPanel jPanelFilenameNorth = new JPanel();
  JLabel jLabelFilename= new JLabel();
  private JButton jButtonHelp = new JButton();

  // die benötigten Variablen
  // Bolean:
  boolean
    bLoad= false,
    bManStop= false;

  // String:
  String sSoundFile;

  // Audiocontainer
  AudioInputStream stream;
  Clip cClip;

  // Andere Variablen
  int iClipLength;



  /**
   * Konstruktor
   */
  public FrmWavPlayer() {
    try {
      jbInit();
    } catch (Exception ex) {
      // Ausgabe StackTrace
      ex.printStackTrace();
    }
  }


  /**
   * Initialisierung der Oberfläche.
   * Hier werden alle benötigten Grafiken gesetzt etc.
   * @throws Exception Fehler beim Setzen der Grafiken.
   */
  private void jbInit() throws Exception {
    // Every image is resolved relative to this class's package; resources missing from the
    // "images" folder next to it are not found.
    iconImage= getToolkit().getImage(FrmWavPlayer.class.getResource("images/pinguinfax16.png"));
    imageStart= new ImageIcon(FrmWavPlayer.class.getResource("images/player_play.png"));
    imageStop= new ImageIcon(FrmWavPlayer.class.getResource("images/player_stop.png"));
    imageReload= new ImageIcon(FrmWavPlayer.class.getResource("images/reload.png"));
    imageClose= new ImageIcon(FrmWavPlayer.class.getResource("images/fileclose.png"));
    imageHelp= new ImageIcon(FrmWavPlayer.class.getResource("images/help.png"));

    // Alle Initialisierungen der Komponenten
    jButtonClose.setToolTipText("Diesen Dialog schließen.");
    jButtonClose.setIcon(imageClose);
    jButtonClose.setMnemonic('S');
    jButtonClose.setText("Schließen");
    jButtonClose.addActionListener(new FrmWavPlayer_jButtonClose_actionAdapter(this));
    jPanelPlayer.setLayout(borderLayout1);
    jButtonReload.setToolTipText("Datei neuladen.");
    jButtonReload.setIcon(imageReload);
    jButtonReload.setMnemonic('N');
    jButtonReload.setText("Neu Laden/Von vorne");
    jButtonReload.addActionListener(new FrmWavPlayer_jButtonReload_actionAdapter(this));
    jButtonPlay.setToolTipText("Wiedergabe starten/fortfahren.");
    jButtonPlay.setIcon(imageStart);
    jButtonPlay.setMnemonic('T');
    jButtonPlay.setText("Start/Weiter");
    jButtonPlay.addActionListener(new FrmWavPlayer_jButtonPlay_actionAdapter(this));
    jButtonStop.setEnabled(false);
    jButtonStop.setToolTipText("Wiedergabe anhalten/pausieren.");
    jButtonStop.setIcon(imageStop);
    jButtonStop.setMnemonic('P');
    jButtonStop.setText("Stop");
    jButtonStop.addActionListener(new FrmWavPlayer_jButtonStop_actionAdapter(this));
    jProgressBarTime.setPreferredSize(new Dimension(300, 30));
    jProgressBarTime.setString("0s");
    jProgressBarTime.setStringPainted(true);
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setIconImage(iconImage);
    this.setTitle("FaxgateClient - Wavplayer");
    jLabelFilename.setText("Datei:");
    jButtonHelp.setToolTipText("Hilfe zu diesem Dialog aufrufen.");
    jButtonHelp.setIcon(imageHelp);
    jButtonHelp.setMnemonic('H');
    jButtonHelp.setText("Hilfe");
    jButtonHelp.addActionListener(new FrmWavPlayer_jButtonHelp_actionAdapter(this));

    // Hinzufügen der Komponenten zum Inhaltspane oder Panels
    this.getContentPane().add(jPanelPlayer, BorderLayout.CENTER);
    jPanelPlayer.add(jPanelProgressCenter, BorderLayout.CENTER);
    jPanelProgressCenter.add(jProgressBarTime, null);
    jPanelPlayer.add(jPanelControlSouth, BorderLayout.SOUTH);
    jPanelControlSouth.add(jButtonPlay, null);
    jPanelControlSouth.add(jButtonStop, null);
    jPanelControlSouth.add(jButtonReload, null);
    jPanelPlayer.add(jPanelFilenameNorth, BorderLayout.NORTH);
    jPanelFilenameNorth.add(jLabelFilename, null);
    this.getContentPane().add(jPanelCloseSouth, BorderLayout.SOUTH);
    jPanelCloseSouth.add(jButtonClose, null);
    jPanelCloseSouth.add(jButtonHelp, null);

    // EventListener
    UIManager.addPropertyChangeListener(lafListener = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        updateLaf();
      }
    });
  }


  /**
   * Updaten bei LAFWechsel
   */
  private void updateLaf() {
    SwingUtilities.updateComponentTreeUI(this);
    pack();
  }

  /**
   * Lets go of the look-and-feel listener, so a closed window is neither kept nor packed again.
   */
  public void dispose() {
    UIManager.removePropertyChangeListener(lafListener);
    super.dispose();
  }


  /**
   * Anzeigen
   * @param parentFrame Frame
   */
  private void showFrame(Frame parentFrame) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = this.getPreferredSize();
    Dimension frmSize = parentFrame.getSize();
    Point loc = parentFrame.getLocation();
    int posX = (frmSize.width-dlgSize.width)/2 + loc.x;
    int posY = (frmSize.height-dlgSize.height)/2 + loc.y;
    if (posX + dlgSize.width > screenSize.width) posX = screenSize.width - dlgSize.width;
    // Non-short-circuit & evaluates both sides, but the result matches &&.
    if ((posY + dlgSize.height > screenSize.height) & (posY > 0)) posY = screenSize.height - dlgSize.height;
    if (posX < 0) posX = 0;
    if (posY < 0) posY = 0;
    this.setLocation(posX, posY);
    this.pack();
    this.setVisible(true);
  }



  /**
   * öffentliche Methode zum starten des Players.
   * @param parentFrame Frame
   * @param sSoundFile String
   */
  public void startPlayer(Frame parentFrame, String sSoundFile) {
    jLabelFilename.setText("Datei: "+sSoundFile+" wird geladen...");
    // Anzeigen des Dialoges
    showFrame(parentFrame);
    // Speichere Übergebenen Namen als Membervariable
    this.sSoundFile= sSoundFile;
    // Starte Abspielen
    playClip();
  }


  /**
   * Lade und spiele Datei ab.
   */
  private void playClip() {
    // Prüfe, ob Member Clip gesetzt
    // wenn nicht > Erste Ausführung,
    // setze true, um Datei "neu" zu laden
    if (cClip == null) bLoad= true;

    // Starte Laden bzw. Abspielen der Datei im Hintergrund
    Thread thread = new Thread(new Runnable() {
      public void run() {
        // Disable Reload & Play Button
        jButtonReload.setEnabled(false);
        jButtonPlay.setEnabled(false);
        // Prüfe, ob Datei gelesen werden (oder neu gelesen)
        // werden muß
        if (bLoad) loadClip();
        // Prüfe noch mal, ob die Datei geladen ist (bzw. erfolgreich
        // eingelesen wurde), dann abspielen.
        if (!bLoad) {
          // Spiele ab
          playClip();
          // Setze ReloadButton und enable wieder
          jButtonReload.setEnabled(true);
          jButtonPlay.setEnabled(true);
        }
        // Sonst ist das Einlesen fehlgeschlagen, also muß der
        // Stopbutton (disabled) gesetzt werden!
        else {
          jButtonStop.setEnabled(false);
        }
      }



      /**
       * Lese Audiodatei ein.
       */
      private void loadClip() {
        try {
          // A reload first releases the clip and stream loaded before.
          if (cClip != null) cClip.close();
          if (stream != null) stream.close();
          File fSound= new File(sSoundFile);
          stream= AudioSystem.getAudioInputStream(fSound);
          AudioFormat format= stream.getFormat();
          // The buffer size in bytes is the frame count times the frame size, e.g. 44100 frames of
          // 4 bytes give 176400; the int cast comes before the multiplication.
          DataLine.Info info= new DataLine.Info(Clip.class,stream.getFormat(),((int)stream.getFrameLength()*format.getFrameSize()));
          cClip= (Clip)AudioSystem.getLine(info);
          cClip.open(stream);
          // Bestimme die Länge des Tracks in 100 Millisekunden
          iClipLength= (int)cClip.getMicrosecondLength()/100000;
          // Setze Maximum der Progressbar entsprechend
          jProgressBarTime.setMaximum(iClipLength);

          // reset Loadvar
          bLoad= false;
          
          jLabelFilename.setText("Spiele Datei: "+sSoundFile);

          // Füge einen Listener hinzu, der auf das Anhalten der Wiedergabe reagiert
          cClip.addLineListener(new LineListener() {
            public void update(LineEvent evt) {
              // Wenn Stopevent abgefeuert wurde
              // und Manuelles Anhalten(pausieren) nicht betätigt wurde,
              // dann Datei beenden
              if (
                evt.getType() == LineEvent.Type.STOP &
                !bManStop
              ) {
                // Rewinding here lets the next Play start from the beginning instead of the end.
                cClip.stop();
							  cClip.setFramePosition(0);
                jProgressBarTime.setString(iClipLength/10.0+" von "+iClipLength/10.0+"s");
                jProgressBarTime.setValue(iClipLength);
              }
              // Reset manuelles Anhalten
              bManStop= false;
            }
          });
        }
        catch (IOException ex) {
          jLabelFilename.setText("Fehler beim Laden der Audiodatei ("+sSoundFile+")!");
          jLabelFilename.setForeground(FrmMain.getBad());
          FrmMain.statusAnzeigen("Fehler beim Laden der Audiodatei ("+sSoundFile+"), Datei nicht vorhanden oder nicht lesbar!");
        }
        catch (UnsupportedAudioFileException ex) {
          jLabelFilename.setText("Audiodatei ("+sSoundFile+") nicht abspielbar!");
          jLabelFilename.setForeground(FrmMain.getBad());
          FrmMain.statusAnzeigen("Audiodatei ("+sSoundFile+") liegt in einem nicht unterstützten Format vor oder ist beschädigt!");
        }
        catch (LineUnavailableException ex) {
          jLabelFilename.setText("Keine Audiohardware verfügbar!");
          jLabelFilename.setForeground(FrmMain.getBad());
          FrmMain.statusAnzeigen("Keine Audiohardware verfügbar! Anderer Player aktiv oder keine Soundkarte vorhanden?");
        }
        catch (Exception ex) {
          jLabelFilename.setText("Unbekannter Fehler aufgetreten!");
          jLabelFilename.setForeground(FrmMain.getBad());
          FrmMain.statusAnzeigen("Unbekannter Fehler beim Abspielen von ("+sSoundFile+") aufgetreten!");
        }
      }



      /**
       * Spiele Datei ab.
       */
      private void playClip() {
        // Starte die Wave-Wiedergabe
        cClip.start();
        // Activiere Stopbutton wieder
        jButtonStop.setEnabled(true);
        // start() returns before the clip's own thread has made it active; wait for that (at most
        // 1 s), or the loop below would end at once while the clip plays.
        for (int i = 0; i < 100 && !cClip.isActive(); i++) {
          try {
            Thread.sleep(10);
          } catch (InterruptedException ex) {}
        }
        // Solange Wiedergabe nicht pausiert ist...
        while (cClip.isActive()) {
          // und Manuelles anhalten NICHT gesetzt...
          if(bManStop == false) {
            // hole momentane Sample-Position (100ms) und setze sie
            // als Progressvalue
            int iClipPos= (int) cClip.getMicrosecondPosition()/100000;
            jProgressBarTime.setValue(iClipPos);
            // Stringbarstring setzen, bester Weg
            // ohne sonst ewig hohen Funktionsaufwand zur Zeitumrechnung :o)
            jProgressBarTime.setString(iClipPos/10.0+" von "+iClipLength/10.0+"s");
          }
          // Warten 100 ms, da Sample-Position immer nur alle 100ms erfragt
          // wird um die Programmauslastung zu minimieren
          // und die Aktualisierung nicht langsamer sein kann...-)
          try {
            // A 100 ms poll matches the tenth-of-a-second resolution of the progress bar.
            Thread.sleep(100);
          } catch (InterruptedException ex) {}
        }
        // Jetzt ist Wiedergabe pausiert oder beendet, also disable StopButton
        jButtonStop.setEnabled(false);
      }
    });
    thread.start();
  }


  /**
   * Schließe Clip und Resourcen
   */
  private void close() {
    // Both checks allow close before any load, or after a failed load that left cClip null or not
    // open.
    if(cClip != null) {
      if(cClip.isRunning()) cClip.stop();
      if(cClip.isOpen()) cClip.close();
    }
    try {
      // Stream ist nicht gesetzt, wenn das Laden fehlgeschlagen ist
      if(stream != null) stream.close();
    } catch(IOException ex) {
      FrmMain.statusAnzeigen("Fehler beim Schließen des Audiostreams!");
    }
    // dispose is called whether or not the stream closed without error.
    this.dispose();
  }




  /*******************************************************************
   * EventListener *
   ******************/
  /**
   * Player soll Datei anspielen
   * @param e ActionEvent
   */
  void jButtonPlay_actionPerformed(ActionEvent e) {
    playClip();
  }

  /**
   * Datei neuladen und danach anspielen
   * @param e ActionEvent
   */
  void jButtonReload_actionPerformed(ActionEvent e) {
    bLoad= true;
    playClip();
  }

  /**
   * Datei anhalten, natürlich
   * @param e ActionEvent
   */
  void jButtonStop_actionPerformed(ActionEvent e) {
    // The flag must be set before stop() so the resulting STOP event is treated as a pause and
    // does not rewind.
    bManStop= true;
    // Throws NullPointerException if no clip has loaded; the button is only enabled once playback
    // starts.
    cClip.stop();
  }


  /**
   * Clip schließen
   * @param e ActionEvent
   */
  void jButtonClose_actionPerformed(ActionEvent e) {
    close();
  }


  /**
   * Das Echte schließen
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // close runs before the default handling so that audio resources are released when the window
    // closes.
    if (e.getID()==WindowEvent.WINDOW_CLOSING) close();
    super.processWindowEvent(e);
  }


  /**
   * Hilfechunks zu diesem Dialog anzeigen
   * @param e ActionEvent
   */
  void jButtonHelp_actionPerformed(ActionEvent e) {
    ClaMain.showHelp("wav_play");
  }
}
