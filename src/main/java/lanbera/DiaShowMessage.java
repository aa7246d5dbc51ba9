/*
 * Shows one notification from the fax server in a small dialog owned by the main frame.
 * showMessage cuts the raw text into a type, a subtype and a body, and colours the dialog and
 * picks its icon by type. For the subtypes res, fbr and vbr it turns two trailing result codes
 * into text through the property table from ClaMain. It offers an open button only for fem and vem
 * while the SFTP connection is up. The subtype is the key for the preference that decides whether
 * the dialog appears at all, and for the help topic. A one-minute timer closes the dialog, and
 * dispose detaches the look-and-feel listener.
 */
package lanbera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/***************************************************************************************************
 *
 *  Class:   DiaShowMessage.java
 *
 ***************************************************************************************************/

public class DiaShowMessage extends JDialog {

  /********************
   *    Variablen     *
   ********************/

  // Nachrichtendecodierung
  private String sMessage = "";
  /**
   * First four characters of the message; "Warn" and "Good" choose the colour and icon, and any
   * other value gets the info icon with the default background.
   */
  private String sMessageType = "";
  /**
   * Characters 5 to 7 of the message; the same string is the preference key read in showMessage
   * and written by the checkbox, and the topic handed to ClaMain.showHelp.
   */
  private String sMessageSubType = "";
  /**
   * Replaced by ClaMain.getCapiErrors() each time result codes are decoded; lookups use the
   * upper-cased code as key.
   */
  private Properties pCapiErrors = new Properties();

  // Lade die Einstellungen von der Registry
  private Preferences userPrefs = ClaMain.getUserPreferences();
  // Registered with the UIManager while the window lives; dispose removes it.
  private PropertyChangeListener lafListener;

  // Holt die Farbe.
  private Color cGood = FrmMain.getGood();
  /**
   * cBad becomes the text area background for "Warn" messages and cGood for "Good" messages.
   */
  private Color cBad = FrmMain.getBad();

  // Icons
  private ImageIcon imageAlert;
  private ImageIcon imageClose;
  private ImageIcon imageHelp;
  private ImageIcon imageOpen;

  // Panels
  private JPanel jPanelMain = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanelMessageCenter = new JPanel();
  private JPanel jPanelIconWest = new JPanel();
  private JPanel jPanelCloseSouth = new JPanel();

  // Buttons
  private JButton jButtonClose = new JButton();
  private JLabel jLabelMessage = new JLabel();
  private JLabel jLabelIcon = new JLabel();
  /**
   * Starts checked; unticking it stores false under the current subtype, and later messages of
   * that subtype then produce no dialog.
   */
  private JCheckBox jCheckBoxAgain = new JCheckBox();
  /**
   * A titled border with an empty title around a 10-pixel empty border; the icon panel and the
   * message panel share this one instance.
   */
  private Border leer;

  // Frame und Layout
  private Frame frmOwner;
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private BorderLayout borderLayout2 = new BorderLayout();

  // Message
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea jTextAreaMessage = new JTextArea();

  // Hilfe-Button
  private JButton jButtonHelp = new JButton();

  // Timer
  private Timer timer;
  /**
   * Gets its text and icon in showMessage for fem and vem, and is removed from the south panel in
   * every other case.
   */
  private JButton jButtonOpen = new JButton();


  /**********************************************************************************************
   * Konstruktoren                                                                              *
   **********************************************************************************************/

  public DiaShowMessage(Frame frmOwner) {
    // Owning the dialog by the frame keeps it with that window; the frame is also kept for
    // centring in initDialog.
    super(frmOwner);
    this.frmOwner = frmOwner;
    try {
      // A failure while building is only printed, so the caller still gets a dialog, possibly
      // without all components.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**********************************************************************************************
   * Variablen Initialisieren                                                                   *
   **********************************************************************************************/

  private void jbInit() throws Exception {

    imageClose = new ImageIcon(DiaShowMessage.class.getResource("images/fileclose.png"));
    imageHelp = new ImageIcon(DiaShowMessage.class.getResource("images/help.png"));
    leer = new TitledBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),"");
    jPanelMain.setLayout(borderLayout1);
    jButtonClose.setToolTipText("Diesen Dialog schlie\u00dfen.");
    jButtonClose.setIcon(imageClose);
    jButtonClose.setMnemonic('S');
    jButtonClose.setText("Schlie\u00dfen");
    // The key listener lets Enter close the dialog while this button has focus; clicks go through
    // the action listener.
    jButtonClose.addKeyListener(new DiaShowMessage_jButtonClose_keyAdapter(this));
    jButtonClose.addActionListener(new DiaShowMessage_jButtonClose_actionAdapter(this));
    jPanelMessageCenter.setLayout(gridBagLayout1);
    jLabelMessage.setDisplayedMnemonic('B');
    jLabelMessage.setHorizontalAlignment(SwingConstants.LEADING);
    jLabelMessage.setText("Nachricht vom Faxserver:");
    jLabelIcon.setForeground(Color.black);
    jLabelIcon.setBorder(null);
    jCheckBoxAgain.setToolTipText("Diesen Dialog wieder anzeigen?");
    jCheckBoxAgain.setMnemonic('D');
    jCheckBoxAgain.setSelected(true);
    jCheckBoxAgain.setText("Diesen Dialog wieder anzeigen");
    jCheckBoxAgain.addActionListener(new DiaShowMessage_jCheckBoxAgain_actionAdapter(this));
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setName("frameShowMessage");
    setResizable(false);
    setTitle("Faxgate Client - Nachricht");
    jPanelIconWest.setBorder(leer);
    jPanelIconWest.setLayout(borderLayout2);
    jPanelMessageCenter.setBorder(leer);
    jPanelMessageCenter.setOpaque(true);
    jPanelMessageCenter.setRequestFocusEnabled(true);
    jPanelCloseSouth.setBorder(null);
    jTextAreaMessage.setBorder(null);
    jTextAreaMessage.setRequestFocusEnabled(true);
    jTextAreaMessage.setToolTipText("");
    jTextAreaMessage.setEditable(false);
    jTextAreaMessage.setSelectionEnd(27);
    jTextAreaMessage.setText("Keine Nachricht vom Server!");
    jTextAreaMessage.setLineWrap(true);
    // Four rows only until showMessage sets the row count from the length of the body.
    jTextAreaMessage.setRows(4);
    jTextAreaMessage.setTabSize(8);
    jTextAreaMessage.setWrapStyleWord(true);
    jScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
    jButtonHelp.setToolTipText("Hilfe zu diesem Dialog aufrufen.");
    jButtonHelp.setIcon(imageHelp);
    jButtonHelp.setMnemonic('H');
    jButtonHelp.setText("Hilfe");
    jButtonHelp.addActionListener(new DiaShowMessage_jButtonHelp_actionAdapter(this));
    jButtonOpen.setMnemonic('A');
    jButtonOpen.setText("Fax/Anruf \u00f6ffnen");
    jButtonOpen.addActionListener(new DiaShowMessage_jButtonOpen_actionAdapter(this));
    getContentPane().add(jPanelMain, BorderLayout.CENTER);
    jPanelMain.add(jPanelMessageCenter, BorderLayout.CENTER);
    // Grid rows are 1 for the label, 2 for the scroll pane and 3 for the checkbox; row 0 stays
    // empty.
    jPanelMessageCenter.add(jLabelMessage, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // ipadx 300 adds 300 pixels to the checkbox's minimum width, which widens the single column
    // and with it the horizontally filled message area.
    jPanelMessageCenter.add(jCheckBoxAgain, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 300, 0));
    jPanelMessageCenter.add(jScrollPane1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jScrollPane1.getViewport().add(jTextAreaMessage, null);
    jPanelMain.add(jPanelIconWest, BorderLayout.WEST);
    jPanelIconWest.add(jLabelIcon, BorderLayout.CENTER);
    jPanelMain.add(jPanelCloseSouth, BorderLayout.SOUTH);
    // Adding order gives the left-to-right order open, close, help.
    jPanelCloseSouth.add(jButtonOpen, null);
    jPanelCloseSouth.add(jButtonClose, null);
    jPanelCloseSouth.add(jButtonHelp, null);
    /* L&F */
    UIManager.addPropertyChangeListener(lafListener = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        updateLaf();
      }
    });
    /* Timer: Dialog nach einer Minute automatisch schliessen */
    timer = new Timer(60000, new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
        timer.stop();
        dispose();
      }});

  }


  /********************
   * L&F updaten      *
   ********************/

  private void updateLaf() {
    // Restyles every child with the current look and feel, then pack fits the dialog to the new
    // component sizes.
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


  /**********************************************************************************************
   * Dialog init Methode                                                                        *
   **********************************************************************************************/

  private void initDialog() {

    // Größendefinition von Dialog und Screen in Abhängigkeit des
    // Frames bestimmen.
    Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dFrameSize;
    // Uses the preferred size because showMessage calls initDialog before pack, so the real size
    // is not set yet.
    Dimension dDialogSize = this.getPreferredSize();

    // Hauptfenster nach vorne holen
    frmOwner.toFront();

    // Dialog über dem Hauptfenster zentrieren, sofern dieses nicht minimiert ist,
    // ansonsten auf dem Bildschirm zentrieren.
    if(frmOwner.getState() == Frame.NORMAL) {
      // Centres on the owner: for a 800x600 owner at (100,50) and a 400x200 dialog, x =
      // (800-400)/2+100 = 300 and y = (600-200)/2+50 = 250.
      dFrameSize = frmOwner.getSize();
      Point pLocation = frmOwner.getLocation();
      int iXpos = (dFrameSize.width - dDialogSize.width) / 2 + pLocation.x;
      int iYpos = (dFrameSize.height - dDialogSize.height) / 2 + pLocation.y;
      // If the dialog would stick out past the right screen edge, it is moved left until its right
      // edge meets that edge.
      if(iXpos + dDialogSize.width > ScreenSize.width) {
        iXpos = ScreenSize.width - dDialogSize.width;
      }
      // The bottom edge is pulled back onto the screen only when y is positive; both conditions
      // are plain comparisons, so the non-short-circuit & changes nothing.
      if((iYpos + dDialogSize.height > ScreenSize.height) &
          (iYpos > 0)) {
        iYpos = ScreenSize.height - dDialogSize.height;
      }
      // Clamping to 0 comes last, so a dialog wider or taller than the screen keeps its top-left
      // corner visible.
      if(iXpos < 0) {
        iXpos = 0;
      }
      if(iYpos < 0) {
        iYpos = 0;
      }
      setLocation(iXpos,iYpos);
    }
    else {
      // For a minimized owner the dialog is centred on the screen; capping the size first keeps
      // both coordinates at 0 or above.
      if(dDialogSize.height > ScreenSize.height) {
        dDialogSize.height = ScreenSize.height;
      }
      if(dDialogSize.width > ScreenSize.width) {
        dDialogSize.width = ScreenSize.width;
      }
      setLocation((ScreenSize.width - dDialogSize.width) / 2,
          (ScreenSize.height - dDialogSize.height) / 2);
    }
  }


  /**********************************************************************************************
   * Info des Faxservers anzeigen                                                               *
   **********************************************************************************************/

  public void showMessage(String sMessage, int iConnectionCount) {
    // Speichere Nachricht in einer Membervariable
    this.sMessage = sMessage;
    // Filled only for res, fbr and vbr: sResultB3 takes the text after the last comma and sResult
    // the text between the last space and the last comma.
    String sResultB3 = "";                             // Ergebnis des Kanals (B3)
    String sResult = "";                               // Ergebnis des Kanals

    // Any exception, such as substring throwing on a message shorter than ten characters, skips
    // the rest of the try block and only writes a status line, so no dialog is shown.
    try {
      // Eine Nachricht vom Faxserver besteht aus 3 Elementen:
      // -> dem Nachrichtentyp
      // -> dem Nachrichtensubtyp
      // -> dem Text der Nachricht

      // Suche die Nachrichtensubtyp in der erhaltenen Nachricht
      sMessageSubType = sMessage.substring(5, 8);
      // Fields sit at fixed positions: type at 0-3, subtype at 5-7 and body from 10 on, with
      // characters 4, 8 and 9 skipped. For "Warn res  text" this gives "Warn", "res" and "text".
      sMessageType = sMessage.substring(0, 4);
      // This assigns the parameter, which shadows the field; this.sMessage keeps the full raw
      // text, which jButtonOpen_actionPerformed parses again.
      sMessage = sMessage.substring(10, sMessage.length());

      if(sMessageType.equals("Warn")) {
        jTextAreaMessage.setBackground(cBad);
        imageAlert = new ImageIcon(DiaShowMessage.class.getResource("images/messagebox_warning.png"));
      }
      else if(sMessageType.equals("Good")) {
        jTextAreaMessage.setBackground(cGood);
        imageAlert = new ImageIcon(DiaShowMessage.class.getResource("images/messagebox_good.png"));
      }
      else {
        imageAlert = new ImageIcon(DiaShowMessage.class.getResource("images/messagebox_info.png"));
      }
      jLabelIcon.setIcon(imageAlert);

      // Bei gescheiterten (res) oder nicht zustande gekommenen Verbindungen (vbr, fbr)
      // werden die Ergebniscodes der physikalischen und der logischen Verbindung (B3)
      // am Ende der Nachricht decodiert.
      if(sMessageSubType.equals("res") | sMessageSubType.equals("fbr") | sMessageSubType.equals("vbr")) {
        // Wertet die Rückgabedaten der Verbindungen aus und stellt diese zusammen
        sResultB3 = sMessage.substring(sMessage.lastIndexOf(",") + 1, sMessage.length()).toUpperCase();
        // Example: body "Call failed AB,CD" gives sResultB3 "CD", sResult "AB" and, on the next
        // line, body "Call failed". If there is no comma, the end index -1 makes substring throw,
        // and the catch reports the message instead.
        sResult = sMessage.substring(sMessage.lastIndexOf(" ") + 1, sMessage.lastIndexOf(",")).toUpperCase();
        sMessage = sMessage.substring(0, sMessage.lastIndexOf(" "));
        pCapiErrors = ClaMain.getCapiErrors();
        // An unknown code falls back to a text that names the code, so both description lines are
        // always appended.
        sResult = pCapiErrors.getProperty(sResult, "Keine Fehlerbeschreibung f\u00fcr Code (" +
                sResult + ") gefunden!");
        sResultB3 = pCapiErrors.getProperty(sResultB3, "Keine Fehlerbeschreibung f\u00fcr Code (" +
                sResultB3 + ") gefunden!");
        sMessage += "\nPhysikalische Verbindung: " + sResult;
        sMessage += "\nLogische Verbindung: " + sResultB3;
        // The decoded text also goes to the main window's status line, tagged with the connection
        // count the caller passed in.
        FrmMain.statusAnzeigen("Decodierte Meldung aus Verbindung (" + iConnectionCount + ") war: " + sMessage);
      }

      // Bei empfangenen Faxen (fem) bzw. Anrufen (vem) kann die Datei über die
      // SFTP-Verbindung geöffnet werden, ansonsten wird der Button ausgeblendet.

      /* Besteht eine Verbindung zum Faxserver? */
      if(ClaMain.getHauptframe().getSshConnection() != null) {
        /* Ist die Verbindung noch aktiv? */
        if(ClaMain.getHauptframe().getSshConnection().isInConnected()) {
           // The open button stays only for fem or vem with a live connection; the three other
           // paths remove it, and the later pack closes the gap it leaves.
           if(sMessageSubType.equals("fem")) {
            jButtonOpen.setText("Fax \u00f6ffnen");
            imageOpen = new ImageIcon(DiaShowMessage.class.getResource("images/fileopen.png"));
            jButtonOpen.setIcon(imageOpen);
          }
          else if(sMessageSubType.equals("vem")) {
            jButtonOpen.setText("Anruf abspielen");
            imageOpen = new ImageIcon(DiaShowMessage.class.getResource("images/player_play.png"));
            jButtonOpen.setIcon(imageOpen);
          }
          else {
            jPanelCloseSouth.remove(jButtonOpen);
          }
        }
        else {
          jPanelCloseSouth.remove(jButtonOpen);
        }
      }
      else {
        jPanelCloseSouth.remove(jButtonOpen);
      }
      /* Frage Benutzereinstellung zur Beachtung der Meldung ab */
      if(userPrefs.getBoolean(sMessageSubType, true)) {
        // Meldungsdialog aufbauen; das Erste ist es einen Beep abzufeuern
        Toolkit.getDefaultToolkit().beep();

        // Hole Zeilenanzahl der Nachricht und teile diese neu formatiert auf
        jTextAreaMessage.setRows((sMessage.length() / 70) + 1);
        // The row count set just above assumes about 70 characters per row: a 150-character body
        // gives 150/70+1 = 3 rows, and the resulting preferred size is what initDialog centres and
        // pack applies. The dialog appears only if the preference for this subtype is true, with
        // true as the default when nothing is stored.
        jTextAreaMessage.setText(sMessage);

        // Dialog positionieren
        initDialog();
        // Neugroessenangleichung der angezeigten Dialog- und Bildschirmgroesse
        pack();
        // Meldungs-Button erhaelt den Focus
        jButtonClose.requestFocus();
        // Starte Timer
        timer.start();
        // Zeige den Dialog
        setVisible(true);
      }
    } // Ende try-Anweisung
    catch (Exception ex) {
      // Uses the local sMessage, which may already be cut down to the body if the failure happened
      // late.
      FrmMain.statusAnzeigen("Fehler beim Verarbeiten der Nachricht (" + sMessage + ") vom Faxserver!");
    }
  }


  /**********************************************************************************************
   * Optionsdialogfeld                                                                          *
   **********************************************************************************************/

  void jCheckBoxAgain_actionPerformed(ActionEvent e) {
    // Writes under the subtype of the message currently shown; showMessage reads the same key with
    // default true.
    userPrefs.putBoolean(sMessageSubType, jCheckBoxAgain.isSelected());
    ClaMain.setPreferences(userPrefs);
  }


  /**********************************************************************************************
   * InfoDialog schließen                                                                       *
   **********************************************************************************************/

  void jButtonClose_actionPerformed(ActionEvent e) {
    // Calls the overridden dispose, which also removes the look-and-feel listener.
    this.dispose();
  }


  /**********************************************************************************************
   * Bei Druck auf die Enter-Taste schließen                                                    *
   **********************************************************************************************/

  void jButtonClose_keyPressed(KeyEvent e) {
    // Only Enter closes the dialog; all other keys are ignored here.
    if(e.getKeyCode() == KeyEvent.VK_ENTER) {
      this.dispose();
    }
  }


  /**********************************************************************************************
   * Hilfenaufruf                                                                               *
   **********************************************************************************************/

  void jButtonHelp_actionPerformed(ActionEvent e) {
    // Registry-Key der Meldung
    ClaMain.showHelp(sMessageSubType);
  }


  /**********************************************************************************************
   * Schließen mit x-Button                                                                     *
   **********************************************************************************************/

  protected void processWindowEvent(WindowEvent e) {
    // Disposing before the default handling means the title-bar close button also detaches the
    // look-and-feel listener.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    super.processWindowEvent(e);
  }


  /**********************************************************************************************
   * Versuche die Datei in der SFTP-Verbindung zu oeffnen                                       *
   **********************************************************************************************/

  void jButtonOpen_actionPerformed(ActionEvent e) {
    String sFilename = "";
    String sTab = "In";
    /* Dateinamen aus der Nachricht ermitteln */
    if(sMessage.substring(5, 8).equals("fem")) {
      // Parses this.sMessage, the raw text including the header, so the subtype sits again at 5-7.
      // The file name runs from after the last "/" up to and including the last "ff"; any other
      // subtype ends it at the last "la".
      sFilename = sMessage.substring(sMessage.lastIndexOf("/") + 1, sMessage.lastIndexOf("ff") + 2);
    }
    else  {
      sFilename = sMessage.substring(sMessage.lastIndexOf("/") + 1, sMessage.lastIndexOf("la") + 2);
    }
    /* Die SFTP-Verbindung muss vorhanden und verbunden sein */
    if(ClaMain.getHauptframe().getSshConnection() == null) {
      FrmMain.statusAnzeigen("Es besteht keine SFTP-Verbindung um die Datei (" + sFilename + ") zu \u00f6ffnen!");
    }
    else {
      if(ClaMain.getHauptframe().getSshConnection().isInConnected()) {
        ClaMain.getHauptframe().getSshConnection().getRemoteFiles(sFilename, sTab);
      }
      else  {
        FrmMain.statusAnzeigen("Es besteht keine SFTP-Verbindung um die Datei (" + sFilename + ") zu \u00f6ffnen!");
      }
    }
  }

}
