/*
 * Shows the HTML manual bundled with the package in a frame, with buttons for the table of
 * contents, reloading and hiding. The constructor builds the window and loads manual/Help.html
 * through showHelp. When the editor pane later reports its "page" property, the anchor given to
 * the constructor is scrolled to once, guarded by bScroll. Clicked links load into the same pane,
 * and frame links are handed to the HTML document. Hiding only makes the frame invisible, so the
 * caller can show it again and call scrollToLink for another anchor.
 */
package lanbera;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/***************************************************************************************************
 *
 *  Class:   FrmHelp.java
 *
 * -------------------------------------------------------------------------------------------------
 *
 *  Erzeugt und verwaltet einen Dialog zur Darstellung der Hilfe.
 *
 ***************************************************************************************************/

public class FrmHelp extends JFrame {

  /********************
   *    Variablen     *
   ********************/

  // Panels
  private JPanel jPanelHelpView = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();

  // ScrollPane
  private JScrollPane jScrollPaneHelpView = new JScrollPane();

  // Editor pane
  private JEditorPane jEditorPaneHelpView = new JEditorPane();

  // Icons
  private Image iconImage;
  private ImageIcon imageManual;
  private ImageIcon imageReload;
  private ImageIcon imageClose;

  // ButtonsPanel
  private JPanel jPanelSouthButtons = new JPanel();
  // ButtonsElemente
  private JButton jButtonReload = new JButton();
  private JButton jButtonHide = new JButton();

  // Bei erst-Hilfenaufruf wird nach oben Angegebenem gescrollt
  private String sLink = "content";
  /**
   * Cleared after the first "page" event, so reloads and followed links do not jump back to sLink.
   */
  private boolean bScroll = true;

  // "Inhalt"-Button
  private JButton jButtonContent = new JButton();

  /**********************************************************************************************
   * Konstruktoren                                                                              *
   **********************************************************************************************/

  public FrmHelp(String sLink) {
    // Uebergabe des erstzusteuernden Dokuments
    this.sLink = sLink;
    try {
      // A failure while building is only printed, so the frame still exists, possibly without all
      // components.
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**********************************************************************************************
   * Variablen Initialisieren                                                                   *
   **********************************************************************************************/

  private void jbInit() throws Exception  {

    // The frame icon image comes from the toolkit rather than an ImageIcon and is used only for
    // setIconImage.
    iconImage = this.getToolkit().getImage(FrmHelp.class.getResource("images/pinguinfax16.png"));
    imageManual = new ImageIcon(FrmHelp.class.getResource("images/contents.png"));
    imageReload = new ImageIcon(FrmHelp.class.getResource("images/reload.png"));
    imageClose = new ImageIcon(FrmHelp.class.getResource("images/fileclose.png"));
    jPanelHelpView.setLayout(borderLayout1);
    // Fixes the starting size to 680x480; pack uses it both when the window is first shown and
    // after a look-and-feel change.
    jPanelHelpView.setPreferredSize(new Dimension(680, 480));
    jEditorPaneHelpView.setEditable(false);
    // setPage may load the page asynchronously and fires the "page" property when it is done;
    // scrolling is tied to that event because the anchor exists only after loading. This listener
    // is registered before showHelp runs, so it sees the first load.
    jEditorPaneHelpView.addPropertyChangeListener(new FrmHelp_jEditorPaneHelpView_propertyChangeAdapter(this));
    jEditorPaneHelpView.addHyperlinkListener(new FrmHelp_jEditorPaneHelpView_hyperlinkAdapter(this));
    setIconImage(iconImage);
    setTitle("Faxgate Client - Hilfe");
    jButtonReload.setDoubleBuffered(false);
    jButtonReload.setToolTipText("Die html-Hilfedatei neu laden.");
    jButtonReload.setHorizontalAlignment(SwingConstants.CENTER);
    jButtonReload.setIcon(imageReload);
    jButtonReload.setMnemonic('H');
    jButtonReload.setText("Hilfedatei neu laden");
    jButtonReload.setVerticalAlignment(SwingConstants.CENTER);
    jButtonReload.addActionListener(new FrmHelp_jButtonReload_actionAdapter(this));
    jPanelSouthButtons.setRequestFocusEnabled(true);
    jButtonHide.setToolTipText("Diesen Dialog verbergen.");
    jButtonHide.setIcon(imageClose);
    jButtonHide.setMnemonic('V');
    jButtonHide.setText("Verbergen");
    jButtonHide.addActionListener(new FrmHelp_jButtonHide_actionAdapter(this));
    jButtonContent.setToolTipText("Scrollt zum Inhaltsverzeichnis.");
    jButtonContent.setIcon(imageManual);
    jButtonContent.setMnemonic('I');
    jButtonContent.setText("Inhaltsverzeichnis");
    jButtonContent.addActionListener(new FrmHelp_jButtonContent_actionAdapter(this));
    getContentPane().add(jPanelHelpView);
    jPanelHelpView.add(jScrollPaneHelpView, java.awt.BorderLayout.CENTER);
    jPanelHelpView.add(jPanelSouthButtons, java.awt.BorderLayout.SOUTH);
    jPanelSouthButtons.add(jButtonContent, null);
    jPanelSouthButtons.add(jButtonReload, null);
    jPanelSouthButtons.add(jButtonHide, null);
    jScrollPaneHelpView.getViewport().add(jEditorPaneHelpView, null);
    // html Hilfedatei anzeigen
    showHelp();
    /* L&F */
    UIManager.addPropertyChangeListener(new PropertyChangeListener() {
      // Each look-and-feel change restyles the whole frame and packs it again.
      public void propertyChange(PropertyChangeEvent elaf) {
        updateLaf();
      }
    });
  }


  /********************
   * L&F updaten      *
   ********************/

  private void updateLaf() {
    SwingUtilities.updateComponentTreeUI(this);
    pack();
  }


  /*********************
   *  Hilfe anzeigen   *
   *********************/

  private void showHelp() {
    // Resolved relative to the package of FrmHelp; a missing resource yields null.
    URL helpURL = FrmHelp.class.getResource("manual/Help.html");
    if (helpURL != null) {
      try {
        // An IOException while reading puts the error into the pane and onto the main window's
        // status line.
        jEditorPaneHelpView.setPage(helpURL);
      } catch (IOException e) {
        jEditorPaneHelpView.setText("Konnte Hilfedatei (" + helpURL + ") nicht laden!");
        FrmMain.statusAnzeigen("Konnte Hilfedatei (" + helpURL + ") nicht laden!");
      }
    } else {
      // helpURL is null on this path, so both messages show "null" as the file name.
      jEditorPaneHelpView.setText("Konnte Hilfedatei (" + helpURL + ") nicht finden!");
      FrmMain.statusAnzeigen("Konnte Hilfedatei (" + helpURL + ") nicht finden!");
    }
  }


  /*********************
   *  Link oeffnen     *
   *********************/

  void jEditorPaneHelpView_hyperlinkUpdate(HyperlinkEvent e) {
    // Only a click (ACTIVATED) acts; hovering over a link (ENTERED or EXITED) is ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      JEditorPane pane = (JEditorPane) e.getSource();
      // A link aimed at a frame of a frameset lets the HTMLDocument replace just that frame rather
      // than the whole pane.
      if (e instanceof HTMLFrameHyperlinkEvent) {
        HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent)e;
        HTMLDocument doc = (HTMLDocument)pane.getDocument();
        doc.processHTMLFrameHyperlinkEvent(evt);
      } else {
        try {
          // Any failure, including a link with no resolvable URL, is only printed and the current
          // page stays.
          pane.setPage(e.getURL());
        }
        catch (Throwable t) {
          t.printStackTrace();
        }
      }
    }
  }


  /*********************
   *  Scrollen         *
   *********************/

  public void scrollToLink(String sLink) {
    // Takes an anchor name from the loaded HTML.
    jEditorPaneHelpView.scrollToReference(sLink);
  }

  void jButtonContent_actionPerformed(ActionEvent e) {
    // Uses the same anchor name as the field default of sLink.
    scrollToLink("content");
  }


  /**********************************************************************************************
   * Hilfedatei neu laden Methode                                                               *
   **********************************************************************************************/

  void jButtonReload_actionPerformed(ActionEvent e) {
    // setPage reads a page again only when the document no longer names the one it came from.
    jEditorPaneHelpView.getDocument().putProperty(Document.StreamDescriptionProperty, null);
    // bScroll is already false after the first load, so the reloaded page is not scrolled to
    // sLink.
    showHelp();
  }


  /**********************************************************************************************
   * Dialog verstecken Methode                                                                  *
   **********************************************************************************************/

  void jButtonHide_actionPerformed(ActionEvent e) {
    // Hides rather than disposes, so the frame and its loaded page remain for the next showing.
    this.setVisible(false);
  }


  /*********************
   *  Werte geaendert  *
   *********************/

  void jEditorPaneHelpView_propertyChange(PropertyChangeEvent e) {
    // Reacts only to the first "page" event, so the anchor is scrolled to once per frame.
    if (e.getPropertyName().equals("page") & bScroll) {
      scrollToLink(sLink);
      bScroll = false;
    }
  }

} // Ende der Klasse
