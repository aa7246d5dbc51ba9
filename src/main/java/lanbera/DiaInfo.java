/*
 * Builds an information dialog, not made modal here, with a logo on the left, four stacked text
 * lines beside it, and Close and Help buttons below. The text lines come from fixed strings set
 * once in jbInit. Both the Close button and the window close box end in dispose, which also
 * unregisters the look-and-feel listener added during setup. Help is handed to ClaMain through a
 * separate adapter.
 */
package lanbera;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/*
Dieser Dialog zeigt die Programminformationen an.
Kommentare, Versionsnummer und Copyright sind im Quelltext festgelegt.
 */

public class DiaInfo extends JDialog implements ActionListener {
  private JPanel jPanelRoot = new JPanel();
  // Registered with the UIManager while the window lives; dispose removes it.
  private PropertyChangeListener lafListener;
  private JPanel jPanelNorthInfo = new JPanel();
  private JPanel jPanelSouthButtons = new JPanel();
  private JPanel jPanelWestIcon = new JPanel();
  private JPanel jPanelTextInfo = new JPanel();
  private JButton jButtonClose = new JButton();
  private JLabel jLabelImageIcon = new JLabel();
  private JLabel jLabelAppName = new JLabel();
  private JLabel jLabelVersion = new JLabel();
  private JLabel jLabelCopyright = new JLabel();
  private ImageIcon imageLogo;
  private ImageIcon imageClose;
  private ImageIcon imageHelp;

  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  /**
   * One FlowLayout instance lays out both the button row and the icon panel.
   */
  private FlowLayout flowLayout1 = new FlowLayout();
  private GridLayout gridLayout1 = new GridLayout();
  private String sComments = "Client für CapiSuite Faxgateway";
  private String sVersion = "Version 0.14.0 vom 17.1.2008";
  private String sExtraVersion = "";
  private String sCopyright = "© 2008 by Max Mustermann";
  private JButton jButtonHelp = new JButton();
  private JLabel jLabelversion_extra = new JLabel();

  public DiaInfo(Frame parent) {
    super(parent);
    // Lets processWindowEvent receive window events even though no WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    imageLogo = new ImageIcon(DiaInfo.class.getResource("images/pinguinfax48.png"));
    imageClose = new ImageIcon(DiaInfo.class.getResource("images/fileclose.png"));
    imageHelp = new ImageIcon(DiaInfo.class.getResource("images/help.png"));
    jLabelImageIcon.setIcon(imageLogo);
    this.setName("dialogInfo");
    this.setTitle("Faxgate Client - Programminfo");
    jPanelRoot.setLayout(borderLayout1);
    jPanelNorthInfo.setLayout(borderLayout2);
    jPanelSouthButtons.setLayout(flowLayout1);
    jPanelWestIcon.setLayout(flowLayout1);
    jPanelWestIcon.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    gridLayout1.setRows(4);
    gridLayout1.setColumns(1);
    jLabelAppName.setText(sComments);
    jLabelVersion.setText(sVersion);
    jLabelCopyright.setText(sCopyright);
    jPanelTextInfo.setLayout(gridLayout1);
    // The 60-pixel left inset sets the text apart from the logo.
    jPanelTextInfo.setBorder(BorderFactory.createEmptyBorder(10,60,10,10));
    jButtonClose.setToolTipText("Diesen Dialog schließen.");
    jButtonClose.setIcon(imageClose);
    jButtonClose.setMnemonic('S');
    jButtonClose.setText("Schließen");
    // The dialog itself handles the Close button's action, through actionPerformed below.
    jButtonClose.addActionListener(this);
    jButtonHelp.setToolTipText("Hilfe zu diesem Dialog aufrufen.");
    jButtonHelp.setIcon(imageHelp);
    jButtonHelp.setMnemonic('H');
    jButtonHelp.setText("Hilfe");
    jButtonHelp.addActionListener(new DiaInfo_jButtonHelp_actionAdapter(this));
    jLabelversion_extra.setText(sExtraVersion);
    jPanelWestIcon.add(jLabelImageIcon, null);
    jPanelNorthInfo.add(jPanelWestIcon, BorderLayout.WEST);
    this.getContentPane().add(jPanelRoot, null);
    jPanelTextInfo.add(jLabelAppName, null);
    jPanelTextInfo.add(jLabelVersion, null);
    jPanelTextInfo.add(jLabelversion_extra,null);
    jPanelTextInfo.add(jLabelCopyright, null);
    jPanelNorthInfo.add(jPanelTextInfo, BorderLayout.CENTER);
    jPanelSouthButtons.add(jButtonClose, null);
    jPanelSouthButtons.add(jButtonHelp, null);
    jPanelRoot.add(jPanelSouthButtons, BorderLayout.SOUTH);
    jPanelRoot.add(jPanelNorthInfo, BorderLayout.NORTH);
    this.setResizable(false);
    // Each instance registers a global listener; dispose removes it again.
    UIManager.addPropertyChangeListener(lafListener = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        updateLaf();
      }
    });
  }

  // Auf geändertes Look and Feel reagieren 
  private void updateLaf() {
    SwingUtilities.updateComponentTreeUI(this);
    this.pack();
  }

  /**
   * Lets go of the look-and-feel listener, so a closed window is neither kept nor packed again.
   */
  public void dispose() {
    UIManager.removePropertyChangeListener(lafListener);
    super.dispose();
  }
  
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing by the window box goes through cancel, and so through the overridden dispose,
      // before the standard handling in super.
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**
   * Single exit path, shared by the close box and the Close button.
   */
  private void cancel() {
    dispose();
  }

  /**
   * This listener is registered only on the Close button, so any event here ends in dispose.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonClose) {
      cancel();
    }
    cancel();
  }

  void jButtonHelp_actionPerformed(ActionEvent e) {
    ClaMain.showHelp("help_proginfo");
  }

}
