/*
 * Shows a modal dialog that asks for a fax number, reduces the typed text to a string of digits
 * and keeps it for the caller to read back. A caller calls askNumber, which returns only after the
 * dialog is disposed, and then reads getNum. The number changes only when OK or Enter yields at
 * least one digit. Cancel, Escape, the window close box or the one-minute timer leave the previous
 * value. Each widget event arrives through a small adapter class that forwards to a
 * package-private handler here, and a user preference decides whether askNumber shows the dialog
 * at all.
 */
package lanbera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class DiaAskNumber extends JDialog {
	/**
	 * Last accepted number, digits only; it stays empty until close accepts input and keeps its
	 * value through later cancelled or timed-out questions on the same dialog.
	 */
	private String sNumber = "";
	/**
	 * Preference node shared with ClaMain; askNumber reads the key ask_number and the checkbox
	 * handler writes it.
	 */
	private Preferences userPrefs = ClaMain.getUserPreferences();	
	private Color cGood = FrmMain.getGood();
	private Color cBad = FrmMain.getBad();		// Hintergrundfarbe des OK-Knopfs bei ungültiger Eingabe
  
  private ImageIcon imageQuestion;
  private ImageIcon imageOk;
  private ImageIcon imageCancel;
  private ImageIcon imageHelp;
  private ImageIcon imageCopy;
  private ImageIcon imageCut;
  private ImageIcon imagePaste;
  
	private JPanel jPanelMain = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel jPanelMessageCenter = new JPanel();
	private JPanel jPanelIconWest = new JPanel();
	private JPanel jPanelOkCancelSouth = new JPanel();
	private JButton jButtonCancel = new JButton();
	private JButton jButtonOK = new JButton();
	private JTextField jTextFieldInput = new JTextField();
	private JLabel jLabelMessage = new JLabel();
	private JLabel jLabelIcon = new JLabel();
	private JCheckBox jCheckBoxAgain = new JCheckBox();
	private GridLayout gridLayout1 = new GridLayout();
	private JPopupMenu jPopupMenu1 = new JPopupMenu();
	private JMenuItem jMenuCut = new JMenuItem();
	private JMenuItem jMenuCopy = new JMenuItem();
	private JMenuItem jMenuPaste = new JMenuItem();
	/**
	 * One empty titled border giving a 10-pixel margin, shared by the icon panel and the message
	 * panel.
	 */
	private Border leer;
	private Frame frmOwner;
	private BorderLayout borderLayout2 = new BorderLayout();
	private JButton jButtonHelp = new JButton();
	/**
	 * Auto-close after 60 000 ms; it is started just before the modal dialog is shown and stopped
	 * once that call returns.
	 */
	private Timer timer;
	

	/**
	 * Builds the widgets once and keeps the owner, because initDialog places the dialog relative
	 * to it on every question. Errors during setup are only printed, and the constructor still
	 * returns.
	 */
	public DiaAskNumber(Frame frmOwner) {
	    super(frmOwner);
		  this.frmOwner = frmOwner;
	    try {
	      jbInit();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	    }
	  }
	
	private void jbInit() throws Exception {
    imageQuestion = new ImageIcon(DiaAskNumber.class.getResource("images/messagebox_question.png"));
    imageOk = new ImageIcon(DiaAskNumber.class.getResource("images/button_ok.png"));
    imageCancel = new ImageIcon(DiaAskNumber.class.getResource("images/button_cancel.png"));
    imageHelp = new ImageIcon(DiaAskNumber.class.getResource("images/help.png"));
    imageCopy = new ImageIcon(DiaAskNumber.class.getResource("images/editcopy.png"));
    imageCut = new ImageIcon(DiaAskNumber.class.getResource("images/editcut.png"));
    imagePaste = new ImageIcon(DiaAskNumber.class.getResource("images/editpaste.png"));
    
    leer = new TitledBorder(BorderFactory.createEmptyBorder(10,10,10,10),"");
		jPanelMain.setLayout(borderLayout1);
		jButtonCancel.setToolTipText("Eingabe verwerfen und Dialog schließen.");
		jButtonCancel.setIcon(imageCancel);
		jButtonCancel.setMnemonic('A');
		jButtonCancel.setText("Abbrechen");
		jButtonCancel.addActionListener(new DiaAskNumber_jButtonCancel_actionAdapter(this));
		jButtonOK.setToolTipText("Eingabe überprüfen und Dialog schließen.");
		jButtonOK.setIcon(imageOk);
		jButtonOK.setMnemonic('O');
		jButtonOK.setText("OK");
		jButtonOK.addActionListener(new DiaAskNumber_jButtonOK_actionAdapter(this));
		jPanelMessageCenter.setLayout(gridLayout1);
		jLabelMessage.setDisplayedMnemonic('B');
		jLabelMessage.setHorizontalAlignment(SwingConstants.LEADING);
		jLabelMessage.setLabelFor(jTextFieldInput);
		jLabelMessage.setText("Bitte Faxnummer eingeben oder Abbrechen.");
		jLabelMessage.setVerticalAlignment(SwingConstants.CENTER);
		jLabelIcon.setIcon(imageQuestion);
		jCheckBoxAgain.setToolTipText("Diesen Dialog wieder anzeigen?");
		jCheckBoxAgain.setMnemonic('D');
		jCheckBoxAgain.setSelected(true);
		jCheckBoxAgain.setText("Diesen Dialog wieder anzeigen");
		jCheckBoxAgain.addActionListener(new DiaAskNumber_jCheckBoxAgain_actionAdapter(this));
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setName("frameAskNumber");
		this.setResizable(false);
		this.setTitle("Faxgate Client - Nummernabfrage");
		// Three rows stack the message label, the input field and the checkbox in the centre
		// panel.
		gridLayout1.setRows(3);
		jTextFieldInput.addMouseListener(new DiaAskNumber_jTextFieldInput_mouseAdapter(this));
		jMenuCut.setToolTipText("Auswahl in Zwischenablage kopieren und löschen.");
		jMenuCut.setIcon(imageCut);
		jMenuCut.setMnemonic('A');
		jMenuCut.setText("Ausschneiden");
		jMenuCut.addActionListener(new DiaAskNumber_jMenuCut_actionAdapter(this));
		jMenuCopy.setToolTipText("Auswahl in Zwischenablage kopieren.");
		jMenuCopy.setIcon(imageCopy);
		jMenuCopy.setMnemonic('K');
		jMenuCopy.setText("Kopieren");
		jMenuCopy.addActionListener(new DiaAskNumber_jMenuCopy_actionAdapter(this));
		jMenuPaste.setToolTipText("Inhalt der Zwischenablage einfügen.");
		jMenuPaste.setIcon(imagePaste);
		jMenuPaste.setMnemonic('E');
		jMenuPaste.setText("Einfügen");
		jMenuPaste.addActionListener(new DiaAskNumber_jMenuPaste_actionAdapter(this));
		jTextFieldInput.addKeyListener(new DiaAskNumber_jTextFieldInput_keyAdapter(this));
		jTextFieldInput.setToolTipText("Bitte hier Faxnummer eingeben und Enter drücken oder auf OK klicken.");
		jPanelIconWest.setBorder(leer);
		jPanelIconWest.setLayout(borderLayout2);
		jPanelMessageCenter.setBorder(leer);
		jPanelOkCancelSouth.setBorder(null);
		jButtonHelp.setToolTipText("Hilfe zu diesem Dialog aufrufen.");
		jButtonHelp.setIcon(imageHelp);
		jButtonHelp.setMnemonic('H');
		jButtonHelp.setText("Hilfe");
		jButtonHelp.addActionListener(new DiaAskNumber_jButtonHelp_actionAdapter(this));
		getContentPane().add(jPanelMain, BorderLayout.CENTER);
		jPanelMain.add(jPanelMessageCenter, BorderLayout.CENTER);
		jPanelMessageCenter.add(jLabelMessage, null);
		jPanelMessageCenter.add(jTextFieldInput, null);
		jPanelMessageCenter.add(jCheckBoxAgain, null);
		jPanelMain.add(jPanelIconWest, BorderLayout.WEST);
		jPanelIconWest.add(jLabelIcon, BorderLayout.CENTER);
		jPanelMain.add(jPanelOkCancelSouth, BorderLayout.SOUTH);
		jPanelOkCancelSouth.add(jButtonOK, null);
		jPanelOkCancelSouth.add(jButtonCancel, null);
    jPanelOkCancelSouth.add(jButtonHelp, null);
		jPopupMenu1.add(jMenuCut);
		jPopupMenu1.add(jMenuCopy);
		jPopupMenu1.add(jMenuPaste);
    // Auf Änderung des Look and Feels reagieren, Komponenten aktualisieren
    UIManager.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        updateLaf();
      }
    });
    timer = new Timer(60*1000, new ActionListener() {			// Timer zum automatischen Schliessen nach 1 Min.
			public void actionPerformed(ActionEvent evt) {
			 	// A Swing Timer repeats by default, so it stops itself before disposing.
			 	timer.stop();
			 	// Disposing ends the modal setVisible call in askNumber, which then returns with
			 	// sNumber unchanged.
			 	dispose();
			}
		});
		}

  /**
   * Re-applies the UI delegates of every component after a look-and-feel change and resizes the
   * dialog to its new preferred size.
   */
  private void updateLaf() {
    SwingUtilities.updateComponentTreeUI(this);
    this.pack();
  }

  // vor Aufruf: frmOwner muss übergeben worden sein!
  private void initDialog() {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getPreferredSize();
    frmOwner.toFront();
    // When the owner is in normal state, the dialog is centred over it. For example, an owner of
    // 800x600 at (100,50) and a dialog of 400x200 give posX = (800-400)/2+100 = 300 and posY =
    // (600-200)/2+50 = 250.
    if (frmOwner.getState() == Frame.NORMAL) {
      Dimension frmSize = frmOwner.getSize();
      Point loc = frmOwner.getLocation();
      int posX =  (frmSize.width - dialogSize.width) / 2 + loc.x;
      int posY =  (frmSize.height - dialogSize.height) / 2 + loc.y;
      if (posX + dialogSize.width > screenSize.width) {
        posX = screenSize.width - dialogSize.width;
      }
      // The bottom edge is pulled back onto the screen only when the dialog starts below the top.
      // The single & evaluates both tests, which makes no difference here because neither has side
      // effects.
      if ((posY + dialogSize.height > screenSize.height) & (posY > 0)) {
        posY  = screenSize.height - dialogSize.height;
      }
      // Clamping to 0 comes last, so a dialog larger than the screen is pinned to the top-left
      // corner rather than pushed off it.
      if (posX < 0) posX = 0;
      if (posY < 0) posY = 0;
      setLocation(posX, posY);
    } else {
      // When the owner is not in normal state, the dialog is centred on the screen. The size is
      // capped only in this local copy, for the centring arithmetic, and is not applied to the
      // dialog.
      if (dialogSize.height > screenSize.height) dialogSize.height = screenSize.height;
      if (dialogSize.width > screenSize.width) dialogSize.width = screenSize.width;
      setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }
  }

	/**
	 * Shows the dialog and blocks until it is disposed, because it is modal. If ask_number is
	 * false, it returns at once and the caller sees whatever getNum held before. The beep,
	 * placement and pack run on every call, so one dialog can be asked again and again.
	 */
	public void askNumber() {
		if (userPrefs.getBoolean("ask_number", true)==true) {
			Toolkit.getDefaultToolkit().beep();
			initDialog();
			// pack runs after setLocation, so it sizes the window while keeping the computed
			// top-left corner.
			this.pack();
			this.jTextFieldInput.requestFocus();
			// A red OK button from invalid input in an earlier question starts plain again.
			jButtonOK.setBackground(UIManager.getColor("Button.background"));
			timer.start();												// Timer zum automatischen Schließen nach 1 Min. Uhr anwerfen
			this.setVisible(true);
			// Closed by the user: the timer must not close the next question on this dialog.
			timer.stop();
		}
	}
	
	/**
	 * Returns the digits from the latest successful close, or the empty string if none has
	 * succeeded on this instance.
	 */
	public String getNum() {
		return sNumber;
	}

	void jButtonOK_actionPerformed(ActionEvent e) {
		close();
	}
	
	void jButtonCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

  void jButtonHelp_actionPerformed(ActionEvent e) {
    ClaMain.showHelp("ask_num");
  }
	
	void jCheckBoxAgain_actionPerformed(ActionEvent e) {
		// The setting is stored and handed to ClaMain on every toggle. Unticking therefore takes
		// effect even if the question is then cancelled, and it stops the next askNumber from
		// showing anything.
		userPrefs.putBoolean("ask_number", jCheckBoxAgain.isSelected());
		ClaMain.setPreferences(userPrefs);
	}
	
	void jTextFieldInput_keyPressed(KeyEvent e) {
		// Enter takes the same path as OK, and Escape the same as Cancel.
		if (e.getKeyCode()==KeyEvent.VK_ENTER) {
			close();
		} else if (e.getKeyCode()==KeyEvent.VK_ESCAPE) {
			this.dispose();
		}
	}
	
	/**
	 * Normalises the text: a leading plus becomes the prefix 00 and every non-digit is dropped.
	 * For example, " +49 (30) 123-45 " gives "00493012345" and "030/1234" gives "0301234".
	 */
	private void close() {
		String sInput;
		if (jTextFieldInput.getText().trim().startsWith("+")) {
			// Because the trimmed text starts with +, replaceFirst hits exactly that leading plus;
			// the non-digit filter strips any later plus.
			sInput = jTextFieldInput.getText().trim().replaceFirst("[+]","00").replaceAll("[^0-9]","");
		} else {
			sInput = jTextFieldInput.getText().trim().replaceAll("[^0-9]","");
		}
		// Nothing usable was typed: the dialog stays open, the previous number is kept and only the
		// OK button colour signals the error.
		if (sInput.equals("")) {
			jButtonOK.setBackground(cBad);
		} else {
			sNumber = sInput;
			this.dispose();
		}
	}
	
	/**
	 * The popup opens only when the modifiers are exactly the right button, so a right click with
	 * a key held down is ignored. The popup belongs to the main panel only while this call runs.
	 */
	void jTextFieldInput_mouseClicked(MouseEvent e) {
		jPanelMain.add(jPopupMenu1);
		if (e.getModifiers()==MouseEvent.BUTTON3_MASK) {
			jPopupMenu1.show(jTextFieldInput, e.getX(), e.getY());
		}
		jPanelMain.remove(jPopupMenu1);
	}
	
	void jMenuCut_actionPerformed(ActionEvent e) {
		jTextFieldInput.cut();
	}
	
	void jMenuCopy_actionPerformed(ActionEvent e) {
		jTextFieldInput.copy();
	}
	
	void jMenuPaste_actionPerformed(ActionEvent e) {
		jTextFieldInput.paste();
	}
	
	/**
	 * Der Dialog wird geschlossen, falls Fenstermanager das Schließsymbol des
	 * Dialogs betätigt.
	 */
	protected void processWindowEvent(WindowEvent e) {
		// When the user closes the window, the dialog is disposed and askNumber ends with the
		// number unchanged. super still runs, so the usual window handling follows.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
		}
		super.processWindowEvent(e);
	}

}
