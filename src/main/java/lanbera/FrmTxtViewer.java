/*
 * Shows the keys of one info text file about a fax or call in a window of its own, and lets the
 * user fetch the matching fax or recording. The constructor lays out a two-column grid of caption
 * and value labels. The caller then calls openFile, which loads the file as Properties, fills the
 * labels in one of two layouts and only after that positions and shows the window. The loaded
 * properties, the path and the tab name stay in fields, so the open button can later derive the
 * remote file name from them. The close button, the window's close box and a failed load all go
 * through close, which releases the input stream and disposes the frame.
 */
package lanbera;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class FrmTxtViewer
    extends JFrame {
  /**
   * Any exception from jbInit is printed and swallowed, so the frame can be left partly built.
   */
  public FrmTxtViewer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean bLoad = false;
  /**
   * Filled once by openFile and read again by jButtonOpen_actionPerformed for the filename key.
   */
  private Properties pFaxVoice = new Properties();
  private String sTxtFile;
  /**
   * Left open after a successful load and closed only in close, so it stays open for as long as
   * the window does.
   */
  private FileInputStream fisFaxVoiceProp;
  /**
   * Tab name passed to openFile; the open button compares it with "Send" and "Failed" and passes
   * it on to getRemoteFiles.
   */
  private String sTab;

  //Icons
  private Image iconImage;
  // Registered with the UIManager while the window lives; dispose removes it.
  private PropertyChangeListener lafListener;
  /**
   * imageOpen is set only in openFile, because the open button's icon depends on whether the file
   * is treated as a fax or a call.
   */
  private ImageIcon imageClose, imageHelp, imageOpen;

  //Panels
  private JPanel jPanelCloseSouth = new JPanel();

  //Buttons
  private JButton jButtonClose = new JButton();

  //Borders
  private Border border1, border2, border3;

  //Labels
  private JLabel
      jLabelFromTo = new JLabel(),
      jLabelFilename = new JLabel(),
      jLabelCapiPhysUser = new JLabel(),
      jLabelVorStart = new JLabel();

  //Properties
  private JPanel jPanelPropertiesCenter = new JPanel();

  //Texts
  private JLabel jLabelinfoFile = new JLabel();
  private JLabel jLabelVorStartText = new JLabel();
  private JLabel jLabelSendIpText = new JLabel();
  private JLabel jLabelCapiUserText = new JLabel();
  private JLabel jLabelFromToText = new JLabel();
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private JLabel jLabelFIlenameText = new JLabel();
  private JLabel jLabelCapiLogMail = new JLabel();
  private JLabel jLabelSubjectText = new JLabel();
  private JLabel jLabelPortText = new JLabel();
  private JLabel jLabelPort = new JLabel();
  private JLabel jLabelInfoFileText = new JLabel();
  private JLabel jLabelMailText = new JLabel();
  private JLabel jLabelSendIp = new JLabel();
  private JLabel jLabelSubject = new JLabel();
  private JLabel jLabelDateTriesText = new JLabel();
  private JLabel jLabelDateTries = new JLabel();
  private JButton jButtonOpen = new JButton();
  JButton jButtonHelp = new JButton();


  //Init GUI
  private void jbInit() throws Exception {

    //ICONS--------------------------------------------------------------
    iconImage = this.getToolkit().getImage(FrmTxtViewer.class.getResource("images/pinguinfax16.png"));
    // Images are loaded as classpath resources relative to this class's package.
    imageClose = new ImageIcon(FrmTxtViewer.class.getResource("images/fileclose.png"));
    imageHelp = new ImageIcon(FrmTxtViewer.class.getResource("images/help.png"));

    //BORDERS------------------------------------------------------------
    border1 = BorderFactory.createEmptyBorder(10,10,10,10);
    // border2 pads each caption and value label by one pixel above and below; border3 gives only
    // the first caption five pixels below.
    border2 = BorderFactory.createEmptyBorder(1,0,1,0);
    border3 = BorderFactory.createEmptyBorder(0,0,5,0);

    //BUTTONS CLOSE FRAME------------------------------------------------
    jButtonClose.setToolTipText("Diesen Dialog schlie\u00DFen.");
    jButtonClose.setIcon(imageClose);
    jButtonClose.setMnemonic('S');
    jButtonClose.setText("Schlie\u00DFen");
    jButtonClose.addActionListener(new FrmTxtViewer_jButtonClose_actionAdapter(this));

    //JFRAME SETTINGS----------------------------------------------------
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setIconImage(iconImage);
    this.setTitle("FaxgateClient - Textviewer");

    //LABELS-------------------------------------------------------------
    jLabelFromTo.setBorder(border2);
    // These captions and the "Ausgelesener Wert" placeholders are overwritten by openFile before
    // the frame is shown.
    jLabelFromTo.setText("Fax von:/Fax an:");
    jLabelFilename.setBorder(border3);
    jLabelFilename.setText("Datei:");
    jLabelCapiPhysUser.setBorder(border2);
    jLabelCapiPhysUser.setText("CAPI-Meldung Physikalisch:/Benutzername:");
    jLabelVorStart.setBorder(border2);
    jLabelVorStart.setText("Fax für:/Startzeit:");

    //PROPERTIES---------------------------------------------------------
    jPanelPropertiesCenter.setLayout(gridBagLayout1);
    jPanelPropertiesCenter.setBorder(border1);
    jLabelinfoFile.setBorder(border2);
    jLabelinfoFile.setText("Infodatei für:");
    jLabelVorStartText.setBorder(border2);
    jLabelVorStartText.setText("Ausgelesener Wert");
    jLabelSendIpText.setBorder(border2);
    jLabelSendIpText.setText("Ausgelesener Wert");
    jLabelCapiUserText.setBorder(border2);
    jLabelCapiUserText.setText("Ausgelesener Wert");
    jLabelFromToText.setBorder(border2);
    jLabelFromToText.setText("Ausgelesener Wert");
    jLabelFIlenameText.setBorder(border2);
    jLabelFIlenameText.setText("Dateiname");
    jLabelCapiLogMail.setBorder(border2);
    jLabelCapiLogMail.setText("CAPI-Meldung Logisch:/Zusätzlich Mailadresse:");
    jLabelSubjectText.setBorder(border2);
    jLabelSubjectText.setText("Ausgelesener Wert");
    jLabelPortText.setBorder(border2);
    jLabelPortText.setText("Ausgelesener Wert");
    jLabelPort.setBorder(border2);
    jLabelPort.setText("Benachrichtigungsport:");
    jLabelInfoFileText.setBorder(border2);
    jLabelInfoFileText.setText("Ausgelesener Wert");
    jLabelMailText.setBorder(border2);
    jLabelMailText.setText("Ausgelesener Wert");
    jLabelSendIp.setBorder(border2);
    jLabelSendIp.setText("Gesendet von IP:");
    jLabelSubject.setBorder(border2);
    jLabelSubject.setText("Betreff:");
    jLabelDateTriesText.setBorder(border2);
    jLabelDateTriesText.setToolTipText("");
    jLabelDateTriesText.setText("Ausgelesener Wert");
    jLabelDateTries.setBorder(border2);
    jLabelDateTries.setText("Datum/Uhrzeit:/Versuche:");

    //BUTTONS OPEN FILE--------------------------------------------------
    jButtonOpen.setToolTipText("Zugehörige Datei downloaden und öffnen.");
    jButtonOpen.setMnemonic('A');
    jButtonOpen.setText("Fax/Anruf öffnen");
    jButtonOpen.addActionListener(new FrmTxtViewer_jButtonOpen_actionAdapter(this));

    //BUTTONS HELP-------------------------------------------------------
    jButtonHelp.setToolTipText("Hilfe zu diesem Dialog aufrufen.");
    jButtonHelp.setIcon(imageHelp);
    jButtonHelp.setMnemonic('H');
    jButtonHelp.setText("Hilfe");
    jButtonHelp.addActionListener(new FrmTxtViewer_jButtonHelp_actionAdapter(this));

    //BUTTONS------------------------------------------------------------
    getContentPane().add(jPanelCloseSouth, BorderLayout.SOUTH);
    jPanelCloseSouth.add(jButtonOpen, null);
    jPanelCloseSouth.add(jButtonClose, null);
    jPanelCloseSouth.add(jButtonHelp, null);

    //LISTENERS---------------------------------------------------------
    UIManager.addPropertyChangeListener(lafListener = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        updateLaf();
      }
    });

    //ADD PROPERTIES-----------------------------------------------------
    jPanelPropertiesCenter.add(jLabelFilename, new GridBagConstraints(0, 0, 1, 1, 3, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelFIlenameText, new GridBagConstraints(1, 0, 1, 1, 7, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanelPropertiesCenter.add(jLabelinfoFile, new GridBagConstraints(0, 1, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelInfoFileText, new GridBagConstraints(1, 1, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanelPropertiesCenter.add(jLabelFromTo, new GridBagConstraints(0, 2, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelFromToText, new GridBagConstraints(1, 2, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanelPropertiesCenter.add(jLabelVorStart, new GridBagConstraints(0, 3, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelVorStartText, new GridBagConstraints(1, 3, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanelPropertiesCenter.add(jLabelDateTries, new GridBagConstraints(0, 4, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelDateTriesText, new GridBagConstraints(1, 4, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanelPropertiesCenter.add(jLabelCapiPhysUser, new GridBagConstraints(0, 5, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelCapiUserText, new GridBagConstraints(1, 5, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanelPropertiesCenter.add(jLabelCapiLogMail, new GridBagConstraints(0, 6, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelMailText, new GridBagConstraints(1, 6, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanelPropertiesCenter.add(jLabelSubject, new GridBagConstraints(0, 7, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelSubjectText, new GridBagConstraints(1, 7, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jPanelPropertiesCenter.add(jLabelSendIp, new GridBagConstraints(0, 8, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelSendIpText, new GridBagConstraints(1, 8, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Only the last row gets a 3-pixel bottom inset. openFile removes rows 7 to 9 in the layout
    // chosen by a non-incoming call_from.
    jPanelPropertiesCenter.add(jLabelPort, new GridBagConstraints(0, 9, 1, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 10), 0, 0));
    jPanelPropertiesCenter.add(jLabelPortText, new GridBagConstraints(1, 9, 1, 1, 7, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 0, 0));
    getContentPane().add(jPanelPropertiesCenter, BorderLayout.CENTER);
  }

//Update LaF-----------------------------
  private void updateLaf() {
    // Re-applies the current look and feel to every component of this frame, then packs so that
    // the size fits the new fonts and borders.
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

//Frame anzeigen-------------------------
  private void showFrame(Frame parentFrame) {
    // Centres the window over the parent using its preferred size, then pushes it back inside the
    // screen. Example: a parent of 800x600 at (100,50) and a preferred size of 400x300 give
    // (300,200); on a screen 1024 wide, a posX of 700 would be cut back to 624.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = getPreferredSize();
    Dimension frmSize = parentFrame.getSize();
    Point loc = parentFrame.getLocation();
    int posX = (frmSize.width - dlgSize.width) / 2 + loc.x;
    int posY = (frmSize.height - dlgSize.height) / 2 + loc.y;
    if (posX + dlgSize.width > screenSize.width) {
      posX = screenSize.width - dlgSize.width;
    }
    // The bottom edge is pulled up only while posY is positive; a negative posY is set to 0
    // further down instead.
    if ( (posY + dlgSize.height > screenSize.height) & (posY > 0)) {
      posY = screenSize.height - dlgSize.height;
    }
    // Clamping to 0 comes last, so a window larger than the screen keeps its top-left corner
    // visible.
    if (posX < 0) {
      posX = 0;
    }
    if (posY < 0) {
      posY = 0;
    }
    this.setLocation(posX, posY);
    // Packing after setLocation keeps the computed corner, and the window takes the preferred size
    // that the centring used.
    pack();
    setVisible(true);
  }

//While opening start to load corresponding file-----------------------
  public void openFile(Frame parentFrame, String sTxtFile, String sTab) {
    // Ends as "Fax" or "Anruf" and is reused in the button text and in the captions of the
    // call_from layout.
    String sType = "";
    this.sTxtFile = sTxtFile;
    this.sTab = sTab;

    // Replaced by the fixed caption once loading succeeds; on failure the frame is closed unshown.
    jLabelFilename.setText("Datei: " + sTxtFile + " wird geladen...");
    try {
      // From here on, any exception lands in the catch and the frame is never shown. This includes
      // a required key that is missing, because getProperty then returns null and the following
      // replaceAll fails.
      fisFaxVoiceProp = new FileInputStream(sTxtFile); //load infofile
      pFaxVoice.load(fisFaxVoiceProp);
      jLabelFilename.setText("Info entnommen aus:");
      jLabelFIlenameText.setText(sTxtFile);
      jLabelinfoFile.setText("Infodatei für:");
      // All double quotes are removed from each value before it is displayed.
      jLabelInfoFileText.setText(pFaxVoice.getProperty("filename").replaceAll("\"", ""));
      // The fax branch needs "fax" at index 1 or later of the raw filename value; otherwise the
      // entry is treated as a call. Example: "/in/fax1.sff" gives index 4, so Fax.
      if (pFaxVoice.getProperty("filename").indexOf("fax") > 0) { //set sType to fax or voice
        sType = "Fax";
        jButtonOpen.setText(sType + " öffnen");
        imageOpen = new ImageIcon(FrmTxtViewer.class.getResource("images/fileopen.png"));
        jButtonOpen.setIcon(imageOpen);
      }
      else {
        sType = "Anruf";
        jButtonOpen.setText(sType + " abspielen");
        imageOpen = new ImageIcon(FrmTxtViewer.class.getResource("images/player_play.png"));
        jButtonOpen.setIcon(imageOpen);
      }
      // A missing call_from counts as "incoming" and selects the else layout; any other value
      // selects this one.
      if (! (pFaxVoice.getProperty("call_from", "incoming").equals("incoming"))) //set values for received fax or call
      {
        Properties pCapiErrors = ClaMain.getCapiErrors();
        String sResults = pFaxVoice.getProperty("cause").replaceAll("\"", "");
        // cause holds two codes split at its last slash; a cause without a slash throws here and
        // ends in the catch.
        String sResult = sResults.substring(0, sResults.lastIndexOf("/")).toUpperCase();
        String sResultB3 = sResults.substring(sResults.lastIndexOf("/") + 1, sResults.length()).toUpperCase();
        // Each code is upper-cased and its first two characters are dropped to form the lookup
        // key; an unknown key falls back to a message with the full code. Example: "0x3490/0x0000"
        // gives the keys 3490 and 0000.
        sResult = pCapiErrors.getProperty(sResult.substring(2), "Keine Fehlerbeschreibung für Code (" + sResult + ") gefunden!");
        sResultB3 = pCapiErrors.getProperty(sResultB3.substring(2), "Keine Fehlerbeschreibung für Code (" + sResultB3 + ") gefunden!");
        jLabelFromTo.setText(sType + " von:");
        jLabelFromToText.setText(pFaxVoice.getProperty("call_from").replaceAll("\"", ""));
        jLabelVorStart.setText(sType + " für:");
        jLabelVorStartText.setText(pFaxVoice.getProperty("call_to").replaceAll("\"", ""));
        jLabelDateTries.setText("Datum/Uhrzeit:");
        jLabelDateTriesText.setText(pFaxVoice.getProperty("time").replaceAll("\"", ""));
        jLabelCapiPhysUser.setText("CAPI-Meldung Physikalische Verbindung:");
        jLabelCapiUserText.setText(sResult);
        jLabelCapiLogMail.setText("CAPI-Meldung Logische Verbindung:");
        jLabelMailText.setText(sResultB3);
        // These three rows carry no data in this layout, so they are taken out of the grid; the
        // remaining rows keep their gridy values.
        jPanelPropertiesCenter.remove(jLabelSubject);
        jPanelPropertiesCenter.remove(jLabelSubjectText);
        jPanelPropertiesCenter.remove(jLabelSendIp);
        jPanelPropertiesCenter.remove(jLabelSendIpText);
        jPanelPropertiesCenter.remove(jLabelPort);
        jPanelPropertiesCenter.remove(jLabelPortText);

      }
      else //set values for sent fax
      {
        // dialstring, starttime, tries and user must be present, while addressee, subject, ip and
        // port fall back to fixed texts.
        jLabelFromTo.setText("Fax an:");
        jLabelFromToText.setText(pFaxVoice.getProperty("dialstring").replaceAll("\"", ""));
        jLabelVorStart.setText("Startzeit:");
        jLabelVorStartText.setText(pFaxVoice.getProperty("starttime").replaceAll("\"", ""));
        jLabelDateTries.setText("Versuche:");
        jLabelDateTriesText.setText(pFaxVoice.getProperty("tries").replaceAll("\"", ""));
        jLabelCapiPhysUser.setText("Benutzername:");
        jLabelCapiUserText.setText(pFaxVoice.getProperty("user").replaceAll("\"", ""));
        jLabelCapiLogMail.setText("Zusätzliche Mailaddresse:");
        jLabelMailText.setText(pFaxVoice.getProperty("addressee", "Keine Adresse angegeben!").replaceAll("\"", ""));
        jLabelSubject.setText("Betreff:");
        jLabelSubjectText.setText(pFaxVoice.getProperty("subject", "Kein Betreff angegeben!").replaceAll("\"", ""));
        jLabelSendIp.setText("Gesendet von IP:");
        jLabelSendIpText.setText(pFaxVoice.getProperty("ip", "Keine IP angegeben!").replaceAll("\"", ""));
        jLabelPort.setText("Benachrichtigungsport:");
        jLabelPortText.setText(pFaxVoice.getProperty("port", "Kein Port angegeben!").replaceAll("\"", ""));

      }
      // The window is shown only after every label is set, so the packed size fits the final
      // texts.
      showFrame(parentFrame);
    }
    catch (Exception ex) {
      FrmMain.statusAnzeigen("Fehler beim Laden der Textdatei (" + sTxtFile + ")!");
      // The frame is never shown then, so the file is released here.
      close();
    }
  }

//Close window-------------------------
  private void close() {
    // Null when no stream was ever opened; a failed close is only reported, and the frame is
    // disposed anyway.
    if (fisFaxVoiceProp != null) {
      try {
        fisFaxVoiceProp.close();
      }
      catch (IOException ex) {
        FrmMain.statusAnzeigen("Fehler beim Schließen der Datei (" + sTxtFile + ")!");
      }
    }
    this.dispose();
  }

  void jButtonClose_actionPerformed(ActionEvent e) {
    close();
  }

  //Close frame on window closing----------
  protected void processWindowEvent(WindowEvent e) {
    // close runs before the superclass handles the event, so the stream is released even when the
    // user closes the window from its title bar.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

//Press openFax-Button--------------------
  void jButtonOpen_actionPerformed(ActionEvent e) {
    // The default remote name is the part of the filename value after its last slash, with quotes
    // removed. Example: "/spool/in/a.sff" gives a.sff.
    String
        sFullname = pFaxVoice.getProperty("filename").replaceAll("\"", ""),
        sFilename = sFullname.substring(sFullname.lastIndexOf("/") + 1, sFullname.length());
    // For Send and Failed the name comes from the local info file instead: its name after the last
    // platform separator, with its last three characters replaced by sff. Example: job12.txt gives
    // job12.sff.
    if (sTab.equals("Send") | sTab.equals("Failed")) // sent and failed faxes: remote name is the txt file name with .sff extension
    {
      String sTxtFilename = sTxtFile.substring(sTxtFile.lastIndexOf(System.getProperty("file.separator")) + 1, sTxtFile.length());
      sFilename = sTxtFilename.substring(0, sTxtFilename.length() - 3) + "sff";
    }
    ( (ClaMain.getHauptframe()).getSshConnection()).getRemoteFiles(sFilename, sTab);
  }

  //Open Help-site-----------------------
  void jButtonHelp_actionPerformed(ActionEvent e) {
    ClaMain.showHelp("txt_view");
  }
}
