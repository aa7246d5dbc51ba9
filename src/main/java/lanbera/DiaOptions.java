/*
 * A tabbed Swing options dialog that edits the user's preferences: look and feel, fax server
 * address and notification port, helper program paths, and which notification dialogs appear.
 * jbInit configures, lays out and wires every component, then calls checkLookAndFeels and
 * fetchPreferences, which loads the user node into the widgets through the five set...Prefs
 * methods. The same methods, fed either userPrefs or defaultPrefs, back each tab's "last" and
 * "default" buttons. applySettings copies every widget back into a given node and is shared by OK,
 * Apply and the save-as-system-default button. Look and feel switches apply at once, so cancel and
 * window closing roll them back. The two network tests run on worker threads and report back
 * through SwingUtilities.invokeLater.
 */
package lanbera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Nearly all components are built by field initializers, so they already exist when the
 * constructor runs jbInit; jbInit only sets their properties, places them and attaches listeners.
 */
public class DiaOptions extends JDialog {
	// Look and Feel Strings
	private String sMetal = "javax.swing.plaf.metal.MetalLookAndFeel";
	/**
	 * Fully qualified look and feel class names. isAvailableLookAndFeel loads each by reflection,
	 * and updateLafButtons compares the active class name against them with equals, so each must
	 * match a real class name exactly.
	 */
	private String sMotif = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	private String sGtk = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
	private String sMac = "apple.laf.AquaLookAndFeel";
	private String sWindows = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
	/**
	 * Class name of the platform's system look and feel, computed once when the dialog is created;
	 * the general tab's default button switches to it.
	 */
	private String sDefLaf = UIManager.getSystemLookAndFeelClassName();
	/**
	 * Class name of the look and feel active when this dialog was constructed. It is assigned only
	 * here, so radio-button switches made later in the dialog do not change it, and every copy
	 * into sLastLaf takes this start-up value.
	 */
	private String sCurLaf = UIManager.getLookAndFeel().getClass().getName();
	/**
	 * Fallback look and feel: cancel uses it when userPrefs has no laf key, and the general tab's
	 * last-settings button switches back to it.
	 */
	private String sLastLaf;

	/**
	 * Preference keys for the browser and viewer paths come from FrmMain rather than literals.
	 * setHelperPrefs reads and applySettings writes under these same two keys, so a saved path is
	 * found again on the next load.
	 */
	private String sBrowser = FrmMain.getBrowser();
	private String sViewer = FrmMain.getViewer();

	// Zugriff auf Einstellungen
	private Preferences userPrefs;
	/**
	 * Both nodes are obtained in fetchPreferences. Every last-settings button reads userPrefs and
	 * every default button reads defaultPrefs; OK and Apply write userPrefs, while the
	 * system-default button writes defaultPrefs.
	 */
	private Preferences defaultPrefs;

	// Statusfarben
	private Color cGood = FrmMain.getGood();
	/**
	 * Status colours painted on the test and save buttons: cGood on full success, cPartial when
	 * only one of the two IP-test probes connects, cBad on failure.
	 */
	private Color cPartial = FrmMain.getPartial();
	private Color cBad = FrmMain.getBad();

	// Popup f. Textfelder
	private JTextField jTextFieldAction = null;

	// Icons and Stuff
	private ImageIcon imageOk, imageAccept, imageCancel, imageHelp, imageUndo,
			imageLoadDef, imageSave, imageLnf, imageNet, imageExec, imageMess,
			imageMess2, imageCopy, imageCut, imagePaste;

	// common components
	private JPanel jPaneOptions = new JPanel();

	private JButton jButtonApply = new JButton();

	private JPanel jPanelHelpers = new JPanel();

	private JButton jButtonOK = new JButton();

	private JPanel jPanelNetwork = new JPanel();

	private JPanel jPanelGeneral = new JPanel();

	private JButton jButtonCancel = new JButton();

	private JPanel jPanelOKCancel = new JPanel();

	private JTabbedPane jTabbedPaneCenter = new JTabbedPane();

	private BorderLayout borderLayout = new BorderLayout();

	// tab allgemein

	private JPanel jPanelCenterMain = new JPanel();

	private JPanel jPanelSouthMain = new JPanel();

	private JRadioButton jRadioButtonMetal = new JRadioButton();

	private JRadioButton jRadioButtonWindows = new JRadioButton();

	private JRadioButton jRadioButtonGTK = new JRadioButton();

	private JRadioButton jRadioButtonMotif = new JRadioButton();

	private JLabel jLabelUI = new JLabel();

	private JRadioButton jRadioButtonMac = new JRadioButton();

	private ButtonGroup buttonGroupUI = new ButtonGroup();

	private JButton jButtonDefaultGeneral = new JButton();

	private BorderLayout borderLayout1 = new BorderLayout();

	// Ende Tab allgemein

	// Tab Netzwerk
	private JPanel jPanelCenterNet = new JPanel();

	/**
	 * Stored under autostart_file; defaults to unchecked when the key is missing.
	 */
	private JCheckBox jCheckBoxLogOn = new JCheckBox();

	private JLabel jLabelAtStart = new JLabel();

	private JLabel jLabelServerIP = new JLabel();

	private JButton jButtonPortTest = new JButton();

	/**
	 * Stored trimmed under faxserverip and read as-is by the IP test, which connects to whatever
	 * text it holds when the button is pressed.
	 */
	private JTextField jTextFieldServerIP = new JTextField();

	private JLabel jLabelPort = new JLabel();

	private JButton jButtonIPTest = new JButton();

	/**
	 * Stored under autostart_messages; defaults to checked when the key is missing.
	 */
	private JCheckBox jCheckBoxMessages = new JCheckBox();

	private JPanel jPaneSouthNet = new JPanel();

	private JButton jButtonDefaultNet = new JButton();

	private JButton jButtonLastNet = new JButton();

	private FlowLayout flowLayout1 = new FlowLayout();

	private BorderLayout borderLayout2 = new BorderLayout();

	/**
	 * Port model starting at 50000, with arrow steps of 1 between 49152 and 65535, the
	 * dynamic/private port range. The spinner value is an Integer, which applySettings and the
	 * port test both turn back into an int through its string form.
	 */
	private SpinnerModel portModel = new SpinnerNumberModel(50000, 49152,
			65535, 1);

	private JSpinner jSpinner1 = new JSpinner(portModel);

	/**
	 * Pattern "#" shows the port without grouping separators, so 50000 displays as 50000 instead
	 * of 50,000 or 50.000 depending on locale. jbInit installs it on jSpinner1 after placing the
	 * spinner.
	 */
	private JSpinner.NumberEditor noPointEditor = new JSpinner.NumberEditor(
			jSpinner1, "#");

	// Ende Tab Netzwerk

	// Tab Hilfsprogramme
	private JPanel jPanelSouthHelpers = new JPanel();

	private FlowLayout flowLayout2 = new FlowLayout();

	private JButton jButtonDefaultHelpers = new JButton();

	private JButton jButtonLastHelpers = new JButton();

	private JPanel jPanelCenterHelpers = new JPanel();

	private JLabel jLabelViewer = new JLabel();

	private JButton jButtonSearchViewer = new JButton();

	/**
	 * Stored trimmed under browser_param; empty when the key is missing.
	 */
	private JTextField jTextFieldURLParameter = new JTextField();

	/**
	 * Stored trimmed under viewer_param; empty when the key is missing.
	 */
	private JTextField jTextFieldViewerParameter = new JTextField();

	private JTextField jTextFieldViewer = new JTextField();

	private JTextField jTextFieldBrowser = new JTextField();

	private JButton jButtonSearchBrowser = new JButton();

	private JLabel jLabelViewerParameter = new JLabel();

	private JLabel jLabelWebbrowser = new JLabel();

	private JLabel jLabelURLParameter = new JLabel();

	private BorderLayout borderLayout3 = new BorderLayout();

	// Ende Tab Hilfsprogramme

	private JPopupMenu jPopupMenu1 = new JPopupMenu();

	private JMenuItem jMenuCut = new JMenuItem();

	private JMenuItem jMenuCopy = new JMenuItem();

	private JMenuItem jMenuPaste = new JMenuItem();

	private JButton jButtonSaveSysdef = new JButton();

	private BorderLayout borderLayout4 = new BorderLayout();

	private JPanel jPanelSouthMainNorth = new JPanel();

	private JPanel jPanelSouthMainSouth = new JPanel();

	private JButton jButtonLastGeneral = new JButton();

	// Tab Sendebestätigungen
	private JPanel jPanelDialogs = new JPanel();

	private BorderLayout borderLayout5 = new BorderLayout();

	private JPanel jPanelSouthDialogs = new JPanel();

	private JButton jButtonLastDialogs = new JButton();

	private JButton jButtonDefaultDialogs = new JButton();

	private JPanel jPanelCenterDialogs = new JPanel();

	private JLabel jLabelShowDialogs = new JLabel();

	private JCheckBox jCheckBoxShowAskNumber = new JCheckBox();

	/**
	 * Shared 10-pixel empty border, created in jbInit and set on the tabbed pane and on the tab
	 * panels.
	 */
	private Border leer;

	/**
	 * The standard-dialog checkboxes map to keys as follows: AskNumber ask_number, CallDel del,
	 * FaxSnd snd, FaxSuc suc, FaxFai fai, FaxFem fem. CallVem (vem) also sits on this tab even
	 * though it is declared further down.
	 */
	private JCheckBox jCheckBoxShowCallDel = new JCheckBox();

	private JCheckBox jCheckBoxShowFaxSnd = new JCheckBox();

	private JCheckBox jCheckBoxShowFaxSuc = new JCheckBox();

	private JCheckBox jCheckBoxShowFaxFai = new JCheckBox();

	private JCheckBox jCheckBoxShowFaxFem = new JCheckBox();

	// Ende Tab Sendebestätigungen

	// Tab Erweiterte Sendebestätigungen
	private JPanel jPanelExtendedDialogs = new JPanel();

	private BorderLayout borderLayout6 = new BorderLayout();

	private JPanel jPanelCenterExtDialogs = new JPanel();

	private JPanel jPanelSouthExtDialogs = new JPanel();

	private JButton jButtonLastExtDialogs = new JButton();

	private JButton jButtonDefaultExtDialogs = new JButton();

	/**
	 * The extended-dialog checkboxes map to keys ini, res, fwa, fan and fbr, plus ign, vwa, vbr
	 * and van declared below. All of them default to unchecked when the key is missing.
	 */
	private JCheckBox jCheckBoxShowCallIni = new JCheckBox();

	private JCheckBox jCheckBoxShowCallRes = new JCheckBox();

	private JCheckBox jCheckBoxShowFaxFwa = new JCheckBox();

	private JCheckBox jCheckBoxShowFaxFan = new JCheckBox();

	private JCheckBox jCheckBoxShowFaxFbr = new JCheckBox();

	private JCheckBox jCheckBoxShowCallVem = new JCheckBox();

	// Ende Tab erweiterte Sendebestätigungen

	private JLabel jLabelShowExtDialogs = new JLabel();

	private JCheckBox jCheckBoxShowCallIgn = new JCheckBox();

	private JCheckBox jCheckBoxShowCallVwa = new JCheckBox();

	private JCheckBox jCheckBoxShowCallVbr = new JCheckBox();

	private JCheckBox jCheckBoxShowCallVan = new JCheckBox();

	/**
	 * Grid for the standard dialogs tab. jbInit sets 8 rows, which matches the label plus seven
	 * checkboxes added to that panel.
	 */
	private GridLayout gridLayout1 = new GridLayout();

	private GridBagLayout gridBagLayout1 = new GridBagLayout();

	private JButton jButtonHelpGeneral = new JButton();

	private JButton jButtonHelpNet = new JButton();

	private JButton jButtonHelpHelpers = new JButton();

	private JButton jButtonHelpDialogs = new JButton();

	private JButton jButtonHelpExtDialogs = new JButton();

	private GridBagLayout gridBagLayout2 = new GridBagLayout();

	private GridBagLayout gridBagLayout3 = new GridBagLayout();

	private GridBagLayout gridBagLayout4 = new GridBagLayout();

	/**
	 * These three general-tab checkboxes are stored under autoshow_log, autoshow_toolbar and
	 * autoshow_info.
	 */
	private JCheckBox jCheckBoxLogShow = new JCheckBox();

	private JCheckBox jCheckBoxShowToolbar = new JCheckBox();

	private JCheckBox jCheckBoxShowInfo = new JCheckBox();

	/**
	 * pack runs only when jbInit completes. If jbInit throws, the exception is only printed and
	 * the dialog object still exists, partly configured and unsized.
	 */
	public DiaOptions(Frame frmParent) {
		super(frmParent);
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The checkbox states and texts set here are only initial values. checkLookAndFeels and
	 * fetchPreferences run last and overwrite them with the stored settings, so anything set
	 * earlier in the method that a set...Prefs method also sets has no lasting effect.
	 */
	private void jbInit() throws Exception {
		// Icons...
		imageOk = new ImageIcon(DiaOptions.class
				.getResource("images/button_ok.png"));
		imageCancel = new ImageIcon(DiaOptions.class
				.getResource("images/button_cancel.png"));
		imageAccept = new ImageIcon(DiaOptions.class
				.getResource("images/key_enter.png"));
		imageHelp = new ImageIcon(DiaOptions.class
				.getResource("images/help.png"));
		imageUndo = new ImageIcon(DiaOptions.class
				.getResource("images/undo.png"));
		imageLoadDef = new ImageIcon(DiaOptions.class
				.getResource("images/reload.png"));
		imageSave = new ImageIcon(DiaOptions.class
				.getResource("images/filesave.png"));
		imageLnf = new ImageIcon(DiaOptions.class
				.getResource("images/looknfeel.png"));
		imageNet = new ImageIcon(DiaOptions.class
				.getResource("images/network.png"));
		imageExec = new ImageIcon(DiaOptions.class
				.getResource("images/exec.png"));
		imageMess = new ImageIcon(DiaOptions.class
				.getResource("images/mail_generic.png"));
		imageMess2 = new ImageIcon(DiaOptions.class
				.getResource("images/mail_generic_2.png"));
		imageCopy = new ImageIcon(DiaOptions.class
				.getResource("images/editcopy.png"));
		imageCut = new ImageIcon(DiaOptions.class
				.getResource("images/editcut.png"));
		imagePaste = new ImageIcon(DiaOptions.class
				.getResource("images/editpaste.png"));

		// One border instance is shared by several panels; an empty border only reserves space, so
		// sharing it is harmless.
		leer = BorderFactory.createEmptyBorder(10, 10, 10, 10);

		// The width of 4 is only a floor: this field, jTextFieldViewer and jTextFieldServerIP use
		// HORIZONTAL fill in their GridBag cells, so the layout decides the width while 25 fixes
		// the height.
		jTextFieldBrowser.setPreferredSize(new Dimension(4, 25));
		jTextFieldBrowser
				.setToolTipText("Name und Pfad Ihres Bowsers eingeben.");
		jTextFieldViewer.setPreferredSize(new Dimension(4, 25));
		jTextFieldViewer
				.setToolTipText("Name und Pfad des Programms zum Öffnen von *.sff Dateien eingeben.");
		jCheckBoxLogOn
				.setToolTipText("Festlegen ob sofort beim Start des Programms die Verbindung zum Faxordner auf dem Faxserver hergestellt werden soll.");
		jCheckBoxLogOn.setMnemonic('S');
		jCheckBoxMessages
				.setToolTipText("Festlegen ob sofort nach Start des Programms Nachrichten vom Faxserver empfangen werden sollen.");
		jCheckBoxMessages.setMnemonic('V');
		jTextFieldServerIP.setPreferredSize(new Dimension(4, 25));
		jTextFieldServerIP
				.setToolTipText("IP oder Hostname.Domainname des Faxservers eingeben.");

		jPaneOptions.setLayout(borderLayout);
		jTabbedPaneCenter.setBorder(leer);
		// Scroll tab layout keeps all five tabs on one row and adds scroll arrows when the dialog
		// is too narrow for them.
		jTabbedPaneCenter.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		jButtonCancel
				.setToolTipText("Änderungen verwerfen und Dialog schließen.");
		jButtonCancel.setIcon(imageCancel);
		jButtonCancel.setMnemonic('A');
		jButtonCancel.setText("Abbrechen");
		jButtonCancel.addActionListener(new
				DiaOptions_jButtonCancel_actionAdapter(this));
		jPanelGeneral.setToolTipText("Allgemeine Einstellungen");
		jPanelGeneral.setBorder(leer);
		jPanelGeneral.setLayout(borderLayout1);
		jPanelNetwork.setBorder(leer);
		jPanelNetwork.setToolTipText("Netzwerkeinstellungen");
		jPanelNetwork.setLayout(borderLayout2);
		jButtonOK.setText("OK");
		jButtonOK.addActionListener(new DiaOptions_jButtonOK_actionAdapter(
				this));
		// jPanelOKCancel keeps the JPanel default FlowLayout, which sizes each button to its
		// preferred size, so this explicit size is replaced at the next layout.
		jButtonOK.setSize(new Dimension(53, 25));
		jButtonOK
				.setToolTipText("Änderungen speichern, sofort anwenden und Dialog schließen.");
		jButtonOK.setIcon(imageOk);
		jButtonOK.setMnemonic('O');
		jPanelHelpers.setLayout(borderLayout3);
		jButtonApply.addActionListener(new
				DiaOptions_jButtonApply_actionAdapter(this));
		jButtonApply.setToolTipText("Änderungen speichern und sofort anwenden.");
		jButtonApply.setIcon(imageAccept);
		jButtonApply.setMnemonic('B');
		jButtonApply.setText("Übernehmen");

		this.setName("dialogOptions");
		this.setTitle("Faxgate Client - Optionen");
		// With pack in the constructor, this 500x400 preferred size determines the dialog's
		// initial size.
		jPaneOptions.setPreferredSize(new Dimension(500, 400));
		jPanelCenterMain.setLayout(gridBagLayout4);
		// Each look-and-feel radio button has its own action handler, which switches the look and
		// feel as soon as the button is selected.
		jRadioButtonMetal.setEnabled(true);
		jRadioButtonMetal.setToolTipText("Cross-Platform Look&Feel");
		jRadioButtonMetal.setMnemonic('M');
		jRadioButtonMetal.setText("Metal");
		jRadioButtonMetal.addActionListener(new
				DiaOptions_jRadioButtonMetal_actionAdapter(this));
		jRadioButtonWindows
				.setToolTipText("Windows Look&Feel (nur unter Windows)");
		jRadioButtonWindows.setMnemonic('W');
		jRadioButtonWindows.setText("Windows");
		jRadioButtonWindows.addActionListener(new
				DiaOptions_jRadioButtonWindows_actionAdapter(this));
		jRadioButtonGTK.setToolTipText("GimpToolKit Look&Feel (ab JRE 1.4.2_3)");
		jRadioButtonGTK.setMnemonic('G');
		jRadioButtonGTK.setText("GTK");
		jRadioButtonGTK.addActionListener(new
				DiaOptions_jRadioButtonGTK_actionAdapter(this));
		jRadioButtonMotif.setToolTipText("Motif Look&Feel");
		jRadioButtonMotif.setMnemonic('T');
		jRadioButtonMotif.setText("Motif");
		jRadioButtonMotif.addActionListener(new
				DiaOptions_jRadioButtonMotif_actionAdapter(this));
		jLabelUI.setText("Aussehen der Programmoberfläche");
		jRadioButtonMac.setToolTipText("Mac Look&Feel (nur unter MacOS)");
		jRadioButtonMac.setMnemonic('C');
		jRadioButtonMac.setText("Mac");
		jRadioButtonMac.addActionListener(new
				DiaOptions_jRadioButtonMac_actionAdapter(this));
		jButtonDefaultGeneral
				.setToolTipText("Einstellungen in diesem Tab auf Systemvorgaben zurücksetzen.");
		jButtonDefaultGeneral.setIcon(imageLoadDef);
		jButtonDefaultGeneral.setMnemonic('S');
		jButtonDefaultGeneral.setText("Standard Einstellung");
		jButtonDefaultGeneral.addActionListener(new
				DiaOptions_jButtonDefaultGeneral_actionAdapter(this));
		jPanelCenterNet.setLayout(gridBagLayout3);
		jCheckBoxLogOn.setText("Am Server anmelden");
		jLabelAtStart.setText("Beim Programmstart:");
		jLabelServerIP.setDisplayedMnemonic('F');
		jLabelServerIP.setLabelFor(jTextFieldServerIP);
		jLabelServerIP.setText("Faxserver-IP/Hostname");
		jButtonPortTest
				.setToolTipText("Testen ob eingegbene Portnummer noch frei ist.");
		jButtonPortTest.setMnemonic('E');
		jButtonPortTest.setText("Testen");
		jButtonPortTest.addActionListener(new
				DiaOptions_jButtonPortTest_actionAdapter(this));
		// A right click on any of the five text fields shows the shared cut/copy/paste popup
		// through the mouseClicked handlers further down.
		jTextFieldServerIP.addMouseListener(new
				DiaOptions_jTextFieldServerIP_mouseAdapter(this));
		jLabelPort.setText("Port");
		jLabelPort.setDisplayedMnemonic('P');
		// Alt+P moves focus to the port spinner.
		jLabelPort.setLabelFor(jSpinner1);
		jButtonIPTest
				.setToolTipText("Testen ob CUPS/SSH auf dem Faxserver erreichbar ist.");
		jButtonIPTest.setMnemonic('T');
		jButtonIPTest.setText("Testen");
		jButtonIPTest.addActionListener(new
				DiaOptions_jButtonIPTest_actionAdapter(this));
		jCheckBoxMessages.setText("Benachrichtigungsverbindung herstellen");
		jPaneSouthNet.setLayout(flowLayout1);
		jButtonDefaultNet
				.setToolTipText("Einstellungen in diesem Tab auf Systemvorgaben zurücksetzen.");
		jButtonDefaultNet.setIcon(imageLoadDef);
		jButtonDefaultNet.setMnemonic('S');
		jButtonDefaultNet.setText("Standard Einstellung");
		jButtonDefaultNet.addActionListener(new
				DiaOptions_jButtonDefaultNet_actionAdapter(this));
		jButtonLastNet
				.setToolTipText("Einstellungen in diesem Tab auf zuletzt gespeicherte Einstellungen zurücksetzen.");
		jButtonLastNet.setIcon(imageUndo);
		jButtonLastNet.setMnemonic('L');
		jButtonLastNet.setText("Letzte Einstellung");
		jButtonLastNet.addActionListener(new
				DiaOptions_jButtonLastNet_actionAdapter(this));
		jPanelSouthHelpers.setLayout(flowLayout2);
		jButtonDefaultHelpers
				.setToolTipText("Einstellungen in diesem Tab auf Systemvorgaben zurücksetzen.");
		jButtonDefaultHelpers.setIcon(imageLoadDef);
		jButtonDefaultHelpers.setMnemonic('S');
		jButtonDefaultHelpers.setText("Standard Einstellung");
		jButtonDefaultHelpers.addActionListener(new
				DiaOptions_jButtonDefaultHelpers_actionAdapter(this));
		jButtonLastHelpers
				.setToolTipText("Einstellungen in diesem Tab auf zuletzt gespeicherte Einstellungen zurücksetzen.");
		jButtonLastHelpers.setIcon(imageUndo);
		jButtonLastHelpers.setMnemonic('L');
		jButtonLastHelpers.setText("Letzte Einstellung");
		jButtonLastHelpers.addActionListener(new
				DiaOptions_jButtonLastHelpers_actionAdapter(this));
		jPanelCenterHelpers.setLayout(gridBagLayout2);
		jLabelViewer.setDisplayedMnemonic('F');
		jLabelViewer.setLabelFor(jTextFieldViewer);
		jLabelViewer.setText("Faxviewer");
		jButtonSearchViewer
				.setToolTipText("Mit Dateiauswahldialog nach dem Viewer suchen.");
		jButtonSearchViewer.setMnemonic('U');
		jButtonSearchViewer.setText("Suchen...");
		jButtonSearchViewer.addActionListener(new
				DiaOptions_jButtonSearchViewer_actionAdapter(this));
		jTextFieldURLParameter.addMouseListener(new
				DiaOptions_jTextFieldURLParameter_mouseAdapter(this));
		jTextFieldURLParameter.setPreferredSize(new Dimension(100, 25));
		jTextFieldURLParameter
				.setToolTipText("Zusätzliche Parameter zum Öffnen von URLs eingeben.");
		jTextFieldViewerParameter.addMouseListener(new
				DiaOptions_jTextFieldViewerParameter_mouseAdapter(this));
		jTextFieldViewerParameter.setPreferredSize(new Dimension(100, 25));
		jTextFieldViewerParameter
				.setToolTipText("Zusätzliche Parameter zum Starten des Viewers angeben.");
		jTextFieldViewer.addMouseListener(new
				DiaOptions_jTextFieldViewer_mouseAdapter(this));
		jTextFieldBrowser.addMouseListener(new
				DiaOptions_jTextFieldBrowser_mouseAdapter(this));
		jButtonSearchBrowser.setText("Suchen...");
		jButtonSearchBrowser.addActionListener(new
				DiaOptions_jButtonSearchBrowser_actionAdapter(this));
		jButtonSearchBrowser
				.setToolTipText("Mit Dateiauswahldialog nach dem Browser suchen.");
		jButtonSearchBrowser.setMnemonic('C');
		jLabelViewerParameter.setDisplayedMnemonic('P');
		jLabelViewerParameter.setLabelFor(jTextFieldViewerParameter);
		jLabelViewerParameter.setText("Parameter");
		jLabelWebbrowser.setDisplayedMnemonic('W');
		jLabelWebbrowser.setLabelFor(jTextFieldBrowser);
		jLabelWebbrowser.setText("Webbrowser");
		jLabelURLParameter.setDisplayedMnemonic('U');
		jLabelURLParameter.setLabelFor(jTextFieldURLParameter);
		jLabelURLParameter.setText("URL-Parameter");
		jMenuCut
				.setToolTipText("Auswahl in Zwischenablage kopieren und löschen.");
		jMenuCut.setIcon(imageCut);
		jMenuCut.setMnemonic('A');
		jMenuCut.setText("Ausschneiden");
		jMenuCut.addActionListener(new DiaOptions_jMenuCut_actionAdapter(this));
		jMenuCopy.setToolTipText("Auswahl in Zwischenablage kopieren.");
		jMenuCopy.setIcon(imageCopy);
		jMenuCopy.setMnemonic('K');
		jMenuCopy.setText("Kopieren");
		jMenuCopy
				.addActionListener(new DiaOptions_jMenuCopy_actionAdapter(this));
		jMenuPaste.setToolTipText("Inhalt der Zwischenablage einfügen.");
		jMenuPaste.setHorizontalTextPosition(SwingConstants.TRAILING);
		jMenuPaste.setIcon(imagePaste);
		jMenuPaste.setMnemonic('E');
		jMenuPaste.setText("Einfügen");
		jMenuPaste.addActionListener(new
				DiaOptions_jMenuPaste_actionAdapter(this));
		jPanelSouthMain.setLayout(borderLayout4);
		jButtonSaveSysdef
				.setToolTipText("Alle Einstellungen als Vorge für alle User im System speichern (Administratorrechte notwendig).");
		jButtonSaveSysdef.setIcon(imageSave);
		jButtonSaveSysdef.setMnemonic('V');
		jButtonSaveSysdef.setText("Alles als Systemvorgabe speichern");
		jButtonSaveSysdef.addActionListener(new
				DiaOptions_jButtonSaveSysdef_actionAdapter(this));
		jButtonLastGeneral
				.setToolTipText("Einstellungen in diesem Tab auf zuletzt gespeicherte Einstellungen zurücksetzen.");
		jButtonLastGeneral.setIcon(imageUndo);
		jButtonLastGeneral.setMnemonic('L');
		jButtonLastGeneral.setText("Letzte Einstellung");
		jButtonLastGeneral.addActionListener(new
				DiaOptions_jButtonLastGeneral_actionAdapter(this));
		jPanelDialogs.setLayout(borderLayout5);
		jButtonLastDialogs.setText("Letzte Einstellung");
		jButtonLastDialogs.addActionListener(new
				DiaOptions_jButtonLastDialogs_actionAdapter(this));
		jButtonLastDialogs.setMnemonic('L');
		jButtonLastDialogs
				.setToolTipText("Einstellungen in diesem Tab auf zuletzt gespeicherte Einstellungen zurücksetzen.");
		jButtonLastDialogs.setIcon(imageUndo);
		jButtonDefaultDialogs.setText("Standard Einstellung");
		jButtonDefaultDialogs.addActionListener(new
				DiaOptions_jButtonDefaultDialogs_actionAdapter(this));
		jButtonDefaultDialogs.setMnemonic('S');
		jButtonDefaultDialogs
				.setToolTipText("Einstellungen in diesem Tab auf Systemvorgaben zurücksetzen.");
		jButtonDefaultDialogs.setIcon(imageLoadDef);
		jLabelShowDialogs.setText("Folgende Dialogfenster anzeigen:");
		jPanelCenterDialogs.setLayout(gridLayout1);
		jCheckBoxShowAskNumber
				.setToolTipText("Wählen ob ein Dialog zur Abfrage der Faxnummer erscheinen soll.");
		jCheckBoxShowAskNumber.setMnemonic('F');
		// This and the other setSelected(true) calls on the dialog checkboxes are overwritten by
		// setDialogPrefs and setExtDialogPrefs when fetchPreferences runs.
		jCheckBoxShowAskNumber.setSelected(true);
		jCheckBoxShowAskNumber.setText("Nach Faxnummer fragen");
		jPanelCenterMain.setBorder(null);
		jPanelHelpers.setBorder(leer);
		jPanelHelpers.setToolTipText("Hilfsprogramme");
		jPanelDialogs.setBorder(leer);
		jPanelDialogs.setToolTipText("Standard Dialoge");
		jCheckBoxShowCallDel
				.setToolTipText("Wählen ob beim Verschieben des Faxversands eine Meldung erscheinen soll.");
		jCheckBoxShowCallDel.setMnemonic('N');
		jCheckBoxShowCallDel.setSelected(true);
		jCheckBoxShowCallDel
				.setText("Gegenstelle nicht bereit, erneuter Wahlvorgang später");
		jCheckBoxShowFaxSnd
				.setToolTipText("Wählen ob beim Hinzufügen zur Warteschlange eine Meldung erscheinen soll.");
		jCheckBoxShowFaxSnd.setMnemonic('E');
		jCheckBoxShowFaxSnd.setSelected(true);
		jCheckBoxShowFaxSnd.setText("Ergebnis beim Hinzufügen zur Warteschlange");
		jCheckBoxShowFaxSuc
				.setToolTipText("Wählen ob nach dem Faxversand eine Meldung erscheinen soll.");
		jCheckBoxShowFaxSuc.setMnemonic('X');
		jCheckBoxShowFaxSuc.setSelected(true);
		jCheckBoxShowFaxSuc.setText("Fax gesendet");
		jCheckBoxShowFaxFai
				.setToolTipText("Wählen ob beim Fehlschlagen des Faxversands eine Meldung erscheinen soll.");
		jCheckBoxShowFaxFai.setMnemonic('V');
		jCheckBoxShowFaxFai.setSelected(true);
		jCheckBoxShowFaxFai.setText("Faxversand fehlgeschlagen");
		jCheckBoxShowFaxFem
				.setToolTipText("Wählen ob nach Empfang eines Faxes eine Meldung erscheinen soll.");
		jCheckBoxShowFaxFem.setMnemonic('I');
		jCheckBoxShowFaxFem.setSelected(true);
		jCheckBoxShowFaxFem.setText("Fax eingegangen");
		jPanelExtendedDialogs.setLayout(borderLayout6);
		jPanelExtendedDialogs.setBorder(leer);
		jPanelExtendedDialogs.setToolTipText("Weitere Dialoge");
		jButtonLastExtDialogs
				.setToolTipText("Einstellungen in diesem Tab auf zuletzt gespeicherte Einstellungen zurücksetzen.");
		jButtonLastExtDialogs.setIcon(imageUndo);
		jButtonLastExtDialogs.setMnemonic('L');
		jButtonLastExtDialogs.setText("Letzte Einstellung");
		jButtonLastExtDialogs.addActionListener(new
				DiaOptions_jButtonLastExtDialogs_actionAdapter(this));
		jButtonDefaultExtDialogs
				.setToolTipText("Einstellungen in diesem Tab auf Systemvorgaben zurücksetzen.");
		jButtonDefaultExtDialogs.setIcon(imageLoadDef);
		jButtonDefaultExtDialogs.setMnemonic('S');
		jButtonDefaultExtDialogs.setText("Standard Einstellung");
		jButtonDefaultExtDialogs.addActionListener(new
				DiaOptions_jButtonDefaultExtDialogs_actionAdapter(this));
		jPanelCenterExtDialogs.setLayout(gridBagLayout1);
		jPanelCenterExtDialogs.setRequestFocusEnabled(true);
		jCheckBoxShowCallIni
				.setToolTipText("Wählen ob beim Anwählen der Gegenstelle eine Meldung erscheinen soll.");
		jCheckBoxShowCallIni.setMnemonic('G');
		jCheckBoxShowCallIni.setText("Gegenstelle wird angewählt");
		jCheckBoxShowCallRes
				.setToolTipText("Wählen ob beim Ende des Anwahlvorgangs eine Meldung erscheinen soll.");
		jCheckBoxShowCallRes.setMnemonic('W');
		jCheckBoxShowCallRes.setText("Ergebnis des Wahlvorgangs");
		jCheckBoxShowFaxFwa
				.setToolTipText("Wählen ob beim Eingehen eines Faxanrufs eine Meldung erscheinen soll.");
		jCheckBoxShowFaxFwa.setMnemonic('F');
		jCheckBoxShowFaxFwa.setText("Fax geht ein");
		jCheckBoxShowFaxFan
				.setToolTipText("Wählen ob bei der Annahme eines Faxes eine Meldung erscheinen soll.");
		jCheckBoxShowFaxFan.setMnemonic('X');
		jCheckBoxShowFaxFan.setText("Fax angenommen");
		jCheckBoxShowFaxFbr
				.setToolTipText("Wählen ob beim Trennen einer Faxverbindung eine Meldung erscheinen soll.");
		jCheckBoxShowFaxFbr.setMnemonic('V');
		jCheckBoxShowFaxFbr.setText("Faxverbindung getrennt");
		jCheckBoxShowCallVem
				.setToolTipText("Wählen ob nach dem Aufzeichnen einer Sprachnachricht eine Meldung erscheinen soll.");
		jCheckBoxShowCallVem.setMnemonic('R');
		jCheckBoxShowCallVem.setSelected(true);
		jCheckBoxShowCallVem.setText("Anruf eingegangen");
		jLabelShowExtDialogs.setText("Folgende Dialogfenster anzeigen:");
		jCheckBoxShowCallIgn
				.setToolTipText("Wählen ob Anrufe an nicht konfgurierte Nummern angezeigt werden sollen (nur Faxmaster)");
		jCheckBoxShowCallIgn.setMnemonic('I');
		jCheckBoxShowCallIgn.setText("Anruf ignoriert");
		jCheckBoxShowCallVwa
				.setToolTipText("Wählen ob bei eingehendem Sprachanruf eine Meldung erscheinen soll.");
		jCheckBoxShowCallVwa.setMnemonic('H');
		jCheckBoxShowCallVwa.setText("Anruf geht ein");
		jCheckBoxShowCallVbr
				.setToolTipText("Wählen ob bei Verbindungsabbruch während einer Sprachverbindung eine Meldung erscheinen soll.");
		jCheckBoxShowCallVbr.setMnemonic('N');
		jCheckBoxShowCallVbr.setText("Sprachverbindung getrennt");
		jCheckBoxShowCallVan
				.setToolTipText("Wählen ob bei Annahme eines Sprachanrufs eine Meldung erscheinen soll.");
		jCheckBoxShowCallVan.setMnemonic('M');
		jCheckBoxShowCallVan.setText("Sprachanruf angenommen");
		// Eight rows with the default zero columns place the eight components one per row.
		gridLayout1.setRows(8);
		jButtonHelpGeneral.setToolTipText("Hilfe zu diesem Tab aufrufen.");
		jButtonHelpGeneral.setIcon(imageHelp);
		jButtonHelpGeneral.setMnemonic('H');
		jButtonHelpGeneral.setText("Hilfe");
		jButtonHelpGeneral.addActionListener(new
				DiaOptions_jButtonHelpGeneral_actionAdapter(this));
		jButtonHelpNet.setText("Hilfe");
		jButtonHelpNet.addActionListener(new
				DiaOptions_jButtonHelpNet_actionAdapter(this));
		jButtonHelpNet.setToolTipText("Hilfe zu diesem Tab aufrufen.");
		jButtonHelpNet.setIcon(imageHelp);
		jButtonHelpNet.setMnemonic('H');
		jButtonHelpHelpers.setText("Hilfe");
		jButtonHelpHelpers.addActionListener(new
				DiaOptions_jButtonHelpHelpers_actionAdapter(this));
		jButtonHelpHelpers.setToolTipText("Hilfe zu diesem Tab aufrufen.");
		jButtonHelpHelpers.setIcon(imageHelp);
		jButtonHelpHelpers.setMnemonic('H');
		jButtonHelpDialogs.setText("Hilfe");
		jButtonHelpDialogs.addActionListener(new
				DiaOptions_jButtonHelpDialogs_actionAdapter(this));
		jButtonHelpDialogs.setToolTipText("Hilfe zu diesem Tab aufrufen.");
		jButtonHelpDialogs.setIcon(imageHelp);
		jButtonHelpDialogs.setMnemonic('H');
		jButtonHelpExtDialogs.setText("Hilfe");
		jButtonHelpExtDialogs.addActionListener(new
				DiaOptions_jButtonHelpExtDialogs_actionAdapter(this));
		jButtonHelpExtDialogs.setToolTipText("Hilfe zu diesem Tab aufrufen.");
		jButtonHelpExtDialogs.setIcon(imageHelp);
		jButtonHelpExtDialogs.setMnemonic('H');
		// A fixed width of 86 px is enough for five-digit ports; the spinner's cell uses fill
		// NONE, so it keeps this width.
		jSpinner1.setPreferredSize(new Dimension(86, 25));
		jCheckBoxLogShow
				.setToolTipText("Log Tab im Hauptfenster dauerhaft anzeigen.");
		jCheckBoxLogShow.setMnemonic('N');
		jCheckBoxLogShow.setText("Log anzeigen");
		jCheckBoxShowToolbar
				.setToolTipText("Toolbar im Hauptfenster dauerhaft anzeigen.");
		jCheckBoxShowToolbar.setMnemonic('R');
		jCheckBoxShowToolbar.setText("Toolbar anzeigen");
		jCheckBoxShowInfo.setToolTipText("Tab mit Kurzinfo dauerhaft anzeigen.");
		jCheckBoxShowInfo.setMnemonic('K');
		jCheckBoxShowInfo.setText("Kurzinfo anzeigen");
		// Network grid: row 0 address label, row 1 address field spanning columns 0 and 1 with the
		// IP test button in column 2, row 2 port label, row 3 spinner and port test button, rows 4
		// to 6 the start-up label and its two checkboxes.
		jPanelCenterNet.add(jLabelServerIP,
				new GridBagConstraints(0, 0, 2, 1, 7.0, 1.0,
						GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterNet.add(jCheckBoxLogOn,
				new GridBagConstraints(0, 6, 2, 1, 7.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterNet.add(jLabelAtStart,
				new GridBagConstraints(0, 4, 2, 1, 7.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterNet.add(jCheckBoxMessages,
				new GridBagConstraints(0, 5, 2, 1, 7.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterNet.add(jSpinner1,
				new GridBagConstraints(0, 3, 1, 1, 0.5, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 0), 0, 0));
		// The right inset of 150 keeps the port test button narrow even though it fills its cell
		// horizontally.
		jPanelCenterNet.add(jButtonPortTest,
				new GridBagConstraints(1, 3, 1, 1, 4.0, 2.0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 150),
						0, 0));
		jPanelCenterNet.add(jTextFieldServerIP,
				new GridBagConstraints(0, 1, 2, 1, 7.0, 2.0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0),
						0, 0));
		// The IP test button sits in column 2, beyond the two-column span of the address field, so
		// both share row 1.
		jPanelCenterNet.add(jButtonIPTest,
				new GridBagConstraints(2, 1, 1, 1, 3.0, 2.0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0),
						0, 0));
		jPanelCenterNet.add(jLabelPort,
				new GridBagConstraints(0, 2, 2, 1, 7.0, 1.0,
						GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jSpinner1.setEditor(noPointEditor);
		jPanelHelpers.add(jPanelSouthHelpers, BorderLayout.SOUTH);
		jPanelSouthHelpers.add(jButtonLastHelpers, null);
		jPanelSouthHelpers.add(jButtonDefaultHelpers, null);
		jPanelHelpers.add(jPanelCenterHelpers, BorderLayout.CENTER);
		// Helpers grid: column 0 alternates labels and fields down rows 0 to 7 (viewer, viewer
		// parameters, browser, URL parameters), and column 1 holds a search button beside the
		// viewer field and another beside the browser field.
		jPanelCenterHelpers.add(jLabelViewer,
				new GridBagConstraints(0, 0, 1, 1, 7.0, 1.0,
						GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterHelpers.add(jTextFieldViewer,
				new GridBagConstraints(0, 1, 1, 1, 7.0, 2.0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0),
						0, 0));
		jPanelCenterHelpers.add(jLabelViewerParameter,
				new GridBagConstraints(0, 2, 1, 1, 7.0, 1.0,
						GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterHelpers.add(jLabelURLParameter,
				new GridBagConstraints(0, 6, 1, 1, 7.0, 1.0,
						GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterHelpers.add(jTextFieldBrowser,
				new GridBagConstraints(0, 5, 1, 1, 7.0, 2.0,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0),
						0, 0));
		jPanelCenterHelpers.add(jLabelWebbrowser,
				new GridBagConstraints(0, 4, 1, 1, 7.0, 1.0,
						GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterHelpers.add(jButtonSearchBrowser,
				new GridBagConstraints(1, 5, 1, 1, 1.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		jPanelCenterHelpers.add(jButtonSearchViewer,
				new GridBagConstraints(1, 1, 1, 1, 1.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		// Both parameter fields use fill NONE, so they keep their 100-pixel preferred width
		// instead of stretching like the path fields.
		jPanelCenterHelpers.add(jTextFieldViewerParameter,
				new GridBagConstraints(0, 3, 1, 1, 7.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 0), 0, 0));
		jPanelCenterHelpers.add(jTextFieldURLParameter,
				new GridBagConstraints(0, 7, 1, 1, 7.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 0, 0, 0), 0, 0));
		// General grid: the heading spans five columns in row 0; the radio buttons sit in row 1,
		// columns 0 to 4 in the order Metal, Motif, GTK, Mac, Windows. The log, toolbar and info
		// checkboxes go below, and the info checkbox's weighty of 8 takes most of the spare height
		// so the rows stay near the top.
		jTabbedPaneCenter.addTab("Allgemein", imageLnf, jPanelGeneral);
		jPanelGeneral.add(jPanelCenterMain, BorderLayout.CENTER);
		jPanelCenterMain.add(jLabelUI,
				new GridBagConstraints(0, 0, 5, 1, 5.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterMain.add(jRadioButtonMetal,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterMain.add(jRadioButtonWindows,
				new GridBagConstraints(4, 1, 1, 4, 1.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterMain.add(jRadioButtonMac,
				new GridBagConstraints(3, 1, 1, 2, 1.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterMain.add(jRadioButtonGTK,
				new GridBagConstraints(2, 1, 1, 4, 1.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterMain.add(jRadioButtonMotif,
				new GridBagConstraints(1, 1, 1, 4, 1.0, 2.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterMain.add(jCheckBoxLogShow,
				new GridBagConstraints(0, 2, 2, 2, 2.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		// The general tab's south area stacks the save-as-system-default button above the last,
		// default and help buttons.
		jPanelGeneral.add(jPanelSouthMain, BorderLayout.SOUTH);
		jPanelSouthMain.add(jPanelSouthMainNorth, BorderLayout.NORTH);
		jPanelSouthMainNorth.add(jButtonSaveSysdef, null);
		jPanelSouthMain.add(jPanelSouthMainSouth, BorderLayout.SOUTH);
		jPanelSouthMainSouth.add(jButtonLastGeneral, null);
		jPanelSouthMainSouth.add(jButtonDefaultGeneral, null);
		jPanelSouthMainSouth.add(jButtonHelpGeneral, null);
		// Tabs are added in the order general, network, helpers, standard dialogs; extended
		// dialogs is added fifth further down.
		jTabbedPaneCenter.addTab("Netzwerk", imageNet, jPanelNetwork);
		jTabbedPaneCenter.addTab("Hilfsprogramme", imageExec, jPanelHelpers);
		jTabbedPaneCenter.addTab("Standard Dialoge", imageMess, jPanelDialogs);
		jPanelOKCancel.add(jButtonOK, null);
		jPanelOKCancel.add(jButtonApply, null);
		jPanelOKCancel.add(jButtonCancel, null);
		jPaneOptions.add(jTabbedPaneCenter, BorderLayout.CENTER);
		jPaneOptions.add(jPanelOKCancel, BorderLayout.SOUTH);
		jPanelNetwork.add(jPaneSouthNet, BorderLayout.SOUTH);
		jPaneSouthNet.add(jButtonLastNet, null);
		jPaneSouthNet.add(jButtonDefaultNet, null);
		// The content pane uses BorderLayout, which places a component added with a null
		// constraint in the center.
		getContentPane().add(jPaneOptions, null);
		// The button group keeps at most one look-and-feel radio button selected, so selecting one
		// in updateLafButtons clears the others.
		buttonGroupUI.add(jRadioButtonMetal);
		buttonGroupUI.add(jRadioButtonMotif);
		buttonGroupUI.add(jRadioButtonGTK);
		buttonGroupUI.add(jRadioButtonMac);
		buttonGroupUI.add(jRadioButtonWindows);
		// One popup serves all five text fields; the mouse handlers record the clicked field in
		// jTextFieldAction so the menu actions know their target.
		jPopupMenu1.add(jMenuCut);
		jPopupMenu1.add(jMenuCopy);
		jPopupMenu1.add(jMenuPaste);
		jPanelDialogs.add(jPanelSouthDialogs, BorderLayout.SOUTH);
		jPanelSouthDialogs.add(jButtonLastDialogs, null);
		jPanelSouthDialogs.add(jButtonDefaultDialogs, null);
		jPanelDialogs.add(jPanelCenterDialogs, BorderLayout.CENTER);
		jPanelCenterDialogs.add(jLabelShowDialogs, null);
		jPanelCenterDialogs.add(jCheckBoxShowAskNumber, null);
		jTabbedPaneCenter
				.addTab("Weitere Dialoge", imageMess2, jPanelExtendedDialogs);
		jPanelExtendedDialogs.add(jPanelCenterExtDialogs, BorderLayout.CENTER);
		jPanelExtendedDialogs.add(jPanelSouthExtDialogs, BorderLayout.SOUTH);
		jPanelSouthExtDialogs.add(jButtonLastExtDialogs, null);
		jPanelSouthExtDialogs.add(jButtonDefaultExtDialogs, null);
		// Extended grid: the heading and the call initiation and call result boxes span both
		// columns in rows 0 to 2. Fax events fill column 0 in rows 3 to 5, and voice events fill
		// column 1 in the same rows. Ignored calls sit alone at row 6.
		jPanelCenterExtDialogs.add(jCheckBoxShowCallIni,
				new GridBagConstraints(0, 1, 2, 1, 0.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 0, 0));
		jPanelCenterExtDialogs.add(jCheckBoxShowFaxFwa,
				new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 0, 0));
		jPanelCenterExtDialogs.add(jCheckBoxShowFaxFan,
				new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 0, 0));
		jPanelCenterExtDialogs.add(jCheckBoxShowFaxFbr,
				new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 0, 0));
		jPanelCenterExtDialogs.add(jLabelShowExtDialogs,
				new GridBagConstraints(0, 0, 2, 1, 0.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 0, 0));
		jPanelCenterExtDialogs.add(jCheckBoxShowCallRes,
				new GridBagConstraints(0, 2, 2, 1, 0.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 0, 0));
		jPanelCenterExtDialogs.add(jCheckBoxShowCallIgn,
				new GridBagConstraints(0, 6, 1, 1, 0.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 0, 0));
		jPanelCenterDialogs.add(jCheckBoxShowFaxSnd, null);
		jPanelCenterDialogs.add(jCheckBoxShowCallDel, null);
		jPanelCenterDialogs.add(jCheckBoxShowFaxFai, null);
		jPanelCenterDialogs.add(jCheckBoxShowFaxSuc, null);
		jPanelCenterDialogs.add(jCheckBoxShowFaxFem, null);
		jPanelCenterDialogs.add(jCheckBoxShowCallVem, null);
		jPanelCenterExtDialogs.add(jCheckBoxShowCallVwa,
				new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 0, 0));
		// An internal horizontal padding of 32 widens this checkbox's cell.
		jPanelCenterExtDialogs.add(jCheckBoxShowCallVan,
				new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 0), 32, 0));
		jPanelCenterExtDialogs.add(jCheckBoxShowCallVbr,
				new GridBagConstraints(1, 5, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 10, 9), 0, 0));
		jPaneSouthNet.add(jButtonHelpNet, null);
		// In BorderLayout's WEST region the network grid gets its preferred width instead of the
		// tab's full width, so the fields do not stretch across the tab.
		jPanelNetwork.add(jPanelCenterNet, BorderLayout.WEST);
		jPanelSouthHelpers.add(jButtonHelpHelpers, null);
		jPanelSouthDialogs.add(jButtonHelpDialogs, null);
		jPanelSouthExtDialogs.add(jButtonHelpExtDialogs, null);
		jPanelCenterMain.add(jCheckBoxShowToolbar,
				new GridBagConstraints(2, 3, 3, 2, 3.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
		jPanelCenterMain
				.add(jCheckBoxShowInfo, new GridBagConstraints(0, 4, 5, 1, 5.0,
						8.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jSpinner1
				.setToolTipText("Portnummer auf dem Nachrichten entgegengenommen werden einstellen.");

		// Both calls need the finished components. checkLookAndFeels does not depend on
		// preferences, and fetchPreferences sets the values every handler relies on.
		checkLookAndFeels();
		fetchPreferences();
	}

	/**
	 * Disables each radio button whose look and feel class cannot be loaded or reports itself
	 * unsupported on this platform. It then selects the button that matches the look and feel
	 * active at construction; if that is none of the five, no button is selected.
	 */
	private void checkLookAndFeels() {
		// Check available LookAndFeels
		if (!isAvailableLookAndFeel(sMetal)) {
			jRadioButtonMetal.setEnabled(false);
		}
		if (!isAvailableLookAndFeel(sMotif)) {
			jRadioButtonMotif.setEnabled(false);
		}
		if (!isAvailableLookAndFeel(sGtk)) {
			jRadioButtonGTK.setEnabled(false);
		}
		if (!isAvailableLookAndFeel(sMac)) {
			jRadioButtonMac.setEnabled(false);
		}
		if (!isAvailableLookAndFeel(sWindows)) {
			jRadioButtonWindows.setEnabled(false);
		}
		updateLafButtons(sCurLaf);
	}

	/**
	 * Resets sLastLaf to the start-up look and feel, obtains both preference nodes from ClaMain
	 * and fills all five tabs from the user node. It must run before any handler, because every
	 * handler dereferences userPrefs or defaultPrefs.
	 */
	private void fetchPreferences() {
		// Userprefs holen
		sLastLaf = sCurLaf;
		userPrefs = ClaMain.getUserPreferences();
		defaultPrefs = ClaMain.getDefaulPreferences();
		setGeneralPrefs(userPrefs);
		setNetPrefs(userPrefs);
		setHelperPrefs(userPrefs);
		setDialogPrefs(userPrefs);
		setExtDialogPrefs(userPrefs);
	}

	/**
	 * Loads the class by name, creates an instance and asks it isSupportedLookAndFeel. Any
	 * exception, such as ClassNotFoundException for a class missing on this runtime or
	 * ClassCastException for a class that is not a LookAndFeel, makes the method return false.
	 */
	private boolean isAvailableLookAndFeel(String laf) {
		// Check if LoF is available on current Plattform
		try {
			Class lnfClass = Class.forName(laf);
			LookAndFeel newLAF = (LookAndFeel) lnfClass.newInstance();
			return newLAF.isSupportedLookAndFeel();
		} catch (Exception e) { // If ANYTHING weird happens, return false
			return false;
		}
	}

	/**
	 * Switches the global look and feel through UIManager, then refreshes and repacks only this
	 * dialog's component tree. On failure it shows only a status message and leaves the radio
	 * buttons as they were.
	 */
	private void updateLaf(String laf) {
		try {
			UIManager.setLookAndFeel(laf);
			SwingUtilities.updateComponentTreeUI(this);
			pack();
		} catch (Exception exc) { // ändern schlug fehl
			FrmMain.statusAnzeigen("Fehler: Konnte nicht auf (" + laf
					+ ") Look&Feel umschalten.");
		}
	}

	/**
	 * Selects the radio button whose class name equals curLaf. When nothing matches, nothing
	 * changes and the previously selected button stays selected.
	 */
	private void updateLafButtons(String curLaf) {
		// Update the LookAndFeel Buttons
		if (sMetal.equals(curLaf)) {
			jRadioButtonMetal.setSelected(true);
		} else if (sMotif.equals(curLaf)) {
			jRadioButtonMotif.setSelected(true);
		} else if (sGtk.equals(curLaf)) {
			jRadioButtonGTK.setSelected(true);
		} else if (sMac.equals(curLaf)) {
			jRadioButtonMac.setSelected(true);
		} else if (sWindows.equals(curLaf)) {
			jRadioButtonWindows.setSelected(true);
		}
	}

	/**
	 * Loads only the three display checkboxes; callers handle the look and feel separately.
	 * Missing keys give log off, toolbar on and info on.
	 */
	private void setGeneralPrefs(Preferences selectedPrefs) {
		jCheckBoxLogShow.setSelected(selectedPrefs.getBoolean(
				"autoshow_log", false));
		jCheckBoxShowToolbar.setSelected(selectedPrefs.getBoolean(
				"autoshow_toolbar", true));
		jCheckBoxShowInfo.setSelected(selectedPrefs.getBoolean(
				"autoshow_info", true));
	}

	/**
	 * Missing keys fall back to literal defaults: address "undefiniert", port 50000, notification
	 * connection on, logon off. The port is boxed as an Integer to match the spinner's integer
	 * model.
	 */
	private void setNetPrefs(Preferences selectedPrefs) {
		jTextFieldServerIP.setText(selectedPrefs.get("faxserverip",
				"undefiniert"));
		jSpinner1.setValue(new Integer(selectedPrefs.getInt(
				"port", 50000)));
		jCheckBoxMessages.setSelected(selectedPrefs.getBoolean(
				"autostart_messages", true));
		jCheckBoxLogOn.setSelected(selectedPrefs.getBoolean(
				"autostart_file", false));
	}

	/**
	 * The two path fields default to "undefiniert" and the two parameter fields to an empty string
	 * when their keys are missing.
	 */
	private void setHelperPrefs(Preferences selectedPrefs) {
		jTextFieldBrowser.setText(selectedPrefs.get(sBrowser,
				"undefiniert"));
		jTextFieldURLParameter.setText(selectedPrefs.get(
				"browser_param", ""));
		jTextFieldViewer.setText(selectedPrefs.get(sViewer,
				"undefiniert"));
		jTextFieldViewerParameter.setText(selectedPrefs.get(
				"viewer_param", ""));
	}

	/**
	 * Every standard dialog defaults to shown when its key is missing.
	 */
	private void setDialogPrefs(Preferences selectedPrefs) {
		jCheckBoxShowAskNumber.setSelected(selectedPrefs.getBoolean(
				"ask_number", true));
		jCheckBoxShowFaxSnd.setSelected(selectedPrefs.getBoolean("snd",
				true));
		jCheckBoxShowCallDel.setSelected(selectedPrefs.getBoolean("del",
				true));
		jCheckBoxShowFaxFai.setSelected(selectedPrefs.getBoolean("fai",
				true));
		jCheckBoxShowFaxSuc.setSelected(selectedPrefs.getBoolean("suc",
				true));
		jCheckBoxShowFaxFem.setSelected(selectedPrefs.getBoolean("fem",
				true));
		jCheckBoxShowCallVem.setSelected(selectedPrefs.getBoolean("vem",
				true));
	}

	/**
	 * Every extended dialog defaults to hidden when its key is missing.
	 */
	private void setExtDialogPrefs(Preferences selectedPrefs) {
		jCheckBoxShowCallIni.setSelected(selectedPrefs.getBoolean("ini",
				false));
		jCheckBoxShowCallRes.setSelected(selectedPrefs.getBoolean("res",
				false));
		jCheckBoxShowFaxFwa.setSelected(selectedPrefs.getBoolean("fwa",
				false));
		jCheckBoxShowFaxFan.setSelected(selectedPrefs.getBoolean("fan",
				false));
		jCheckBoxShowFaxFbr.setSelected(selectedPrefs.getBoolean("fbr",
				false));
		jCheckBoxShowCallIgn.setSelected(selectedPrefs.getBoolean("ign",
				false));
		jCheckBoxShowCallVwa.setSelected(selectedPrefs.getBoolean("vwa",
				false));
		jCheckBoxShowCallVan.setSelected(selectedPrefs.getBoolean("van",
				false));
		jCheckBoxShowCallVbr.setSelected(selectedPrefs.getBoolean("vbr",
				false));
	}

	/**
	 * Writes the values of every tab into selectedPrefs in one pass, whichever tab triggered the
	 * save. ClaMain.setPreferences is called once as a gate before the writes: if it returns
	 * false, nothing is written and false is returned. Otherwise the result of the second call
	 * after the writes is returned. Text values are trimmed, and the laf key receives the class of
	 * the look and feel active right now.
	 */
	private boolean applySettings(Preferences selectedPrefs) {
		// Änderungen in Einstellungen übernehmen
		if (ClaMain.setPreferences(selectedPrefs)) {
			// Allgemeine Einstellungen
			selectedPrefs.put("faxserverip", jTextFieldServerIP.getText()
					.trim());
			// The spinner value is an Integer, so its string form is plain digits, for example
			// "50000", which parses back to the same int.
			selectedPrefs.putInt("port", Integer.parseInt(jSpinner1
					.getValue().toString().trim()));
			selectedPrefs.putBoolean("autostart_messages",
					jCheckBoxMessages.isSelected());
			selectedPrefs.putBoolean("autoshow_log", jCheckBoxLogShow
					.isSelected());
			selectedPrefs.putBoolean("autoshow_toolbar",
					jCheckBoxShowToolbar.isSelected());
			selectedPrefs.putBoolean("autoshow_info", jCheckBoxShowInfo
					.isSelected());
			selectedPrefs.putBoolean("autostart_file", jCheckBoxLogOn
					.isSelected());
			// Hilfsprogramme
			selectedPrefs.put(sBrowser, jTextFieldBrowser.getText()
					.trim());
			selectedPrefs.put("browser_param", jTextFieldURLParameter
					.getText().trim());
			selectedPrefs.put(sViewer, jTextFieldViewer.getText()
					.trim());
			selectedPrefs.put("viewer_param", jTextFieldViewerParameter
					.getText().trim());
			// LookAndFeel
			selectedPrefs.put("laf", UIManager.getLookAndFeel().getClass()
					.getName().trim());
			// Standard Dialoge
			selectedPrefs.putBoolean("ask_number", jCheckBoxShowAskNumber
					.isSelected());
			selectedPrefs.putBoolean("snd", jCheckBoxShowFaxSnd
					.isSelected());
			selectedPrefs.putBoolean("ini", jCheckBoxShowCallIni
					.isSelected());
			selectedPrefs.putBoolean("res", jCheckBoxShowCallRes
					.isSelected());
			selectedPrefs.putBoolean("del", jCheckBoxShowCallDel
					.isSelected());
			selectedPrefs.putBoolean("fai", jCheckBoxShowFaxFai
					.isSelected());
			selectedPrefs.putBoolean("suc", jCheckBoxShowFaxSuc
					.isSelected());
			selectedPrefs.putBoolean("fwa", jCheckBoxShowFaxFwa
					.isSelected());
			selectedPrefs.putBoolean("fem", jCheckBoxShowFaxFem
					.isSelected());
			selectedPrefs.putBoolean("fan", jCheckBoxShowFaxFan
					.isSelected());
			selectedPrefs.putBoolean("fbr", jCheckBoxShowFaxFbr
					.isSelected());
			selectedPrefs.putBoolean("vem", jCheckBoxShowCallVem
					.isSelected());
			selectedPrefs.putBoolean("ign", jCheckBoxShowCallIgn
					.isSelected());
			selectedPrefs.putBoolean("vwa", jCheckBoxShowCallVwa
					.isSelected());
			selectedPrefs.putBoolean("van", jCheckBoxShowCallVan
					.isSelected());
			selectedPrefs.putBoolean("vbr", jCheckBoxShowCallVbr
					.isSelected());
			// This second call's result alone decides what OK, Apply and the system-default button
			// report.
			return ClaMain.setPreferences(selectedPrefs);
		}
		return false;
	}

	/**
	 * OK closes the dialog only if saving succeeds; see saveAndClose.
	 */
	void jButtonOK_actionPerformed(ActionEvent e) {
		saveAndClose();
	}

	/**
	 * Resets sLastLaf, saves to userPrefs, and on success reloads the network and helper tabs so
	 * those fields show the trimmed stored text, for example " host " becomes "host". On failure
	 * the button is disabled and relabelled, and nothing in this dialog enables it again.
	 */
	void jButtonApply_actionPerformed(ActionEvent e) {
		sLastLaf = sCurLaf;
		if (applySettings(userPrefs)) {
			setNetPrefs(userPrefs);
			setHelperPrefs(userPrefs);
			jButtonApply.setBackground(cGood);
		} else {
			jButtonApply.setEnabled(false);
			jButtonApply.setBackground(cBad);
			jButtonApply.setText("Speichern n. mögl.!");
			FrmMain
					.statusAnzeigen("Fehler! Die Benutzereinstellungen konnten nicht gespeichert werden!");
		}
	}

	void jButtonCancel_actionPerformed(ActionEvent e) {
		cancel();
	}

	/**
	 * Disposes only after a successful save. On failure the OK button is disabled and the dialog
	 * stays open, so it can then be left through Cancel or the close control.
	 */
	private void saveAndClose() {
		if (applySettings(userPrefs)) {
			jButtonOK.setBackground(cGood);
			dispose();
		} else {
			jButtonOK.setEnabled(false);
			jButtonOK.setBackground(cBad);
			jButtonOK.setText("Speichern n. mögl.!");
			FrmMain
					.statusAnzeigen("Fehler! Die Benutzereinstellungen konnten nicht gespeichert werden!");
		}
	}

	/**
	 * Restores the look and feel stored under laf in userPrefs, or sLastLaf when that key is
	 * missing, but only when it differs from the current one. Example: stored Metal, user clicked
	 * Motif; Motif differs from Metal, so updateLaf switches back to Metal. Widget edits need no
	 * undo because nothing was written.
	 */
	private void cancel() {
		if (!userPrefs.get("laf", sLastLaf).equals(
				UIManager.getLookAndFeel().getClass().getName())) {
			updateLaf(userPrefs.get("laf", sLastLaf));
		}
		dispose();
	}

	/**
	 * Switches back to sLastLaf and reselects its radio button, then reloads the three display
	 * checkboxes from userPrefs.
	 */
	void jButtonLastGeneral_actionPerformed(ActionEvent e) {
		updateLaf(sLastLaf);
		updateLafButtons(sLastLaf);
		setGeneralPrefs(userPrefs);
	}

	/**
	 * Switches to the system look and feel and loads the display checkboxes from defaultPrefs. If
	 * the system class is none of the five, the radio buttons keep their previous selection.
	 */
	void jButtonDefaultGeneral_actionPerformed(ActionEvent e) {
		updateLaf(sDefLaf);
		updateLafButtons(sDefLaf);
		setGeneralPrefs(defaultPrefs);
	}

	/**
	 * Writes all tabs into defaultPrefs. On success the network and helper fields are reloaded
	 * from userPrefs, which replaces any unsaved edits there with the user's stored values. On
	 * failure the button is disabled and relabelled for the rest of this dialog.
	 */
	void jButtonSaveSysdef_actionPerformed(ActionEvent e) {
		// als systemvorgabe speichern
		if (applySettings(defaultPrefs)) {
			setNetPrefs(userPrefs);
			setHelperPrefs(userPrefs);
			jButtonSaveSysdef.setBackground(cGood);
		} else {
			jButtonSaveSysdef.setEnabled(false);
			jButtonSaveSysdef
					.setText("Fehler! Nicht als Systemverwalter angemeldet!");
			jButtonSaveSysdef.setBackground(cBad);
			FrmMain
					.statusAnzeigen("Fehler! Die Systemvoreinstellungen konnten nicht gespeichert werden!");
		}
	}

	/**
	 * Each tab's help button passes its own topic key to ClaMain.showHelp: opt_general, opt_net,
	 * opt_helpers, opt_dialogs and opt_ext_dialogs.
	 */
	void jButtonHelpGeneral_actionPerformed(ActionEvent e) {
		ClaMain.showHelp("opt_general");
	}

	/**
	 * Probes two TCP connections to the entered address on a new thread, so the blocking connects
	 * do not freeze the dialog. The first targets port 631, the standard CUPS/IPP port. The second
	 * targets the faxserverport preference, which falls back to 22, the standard SSH port; this
	 * dialog never edits that key. The button stays disabled until the result is shown.
	 */
	void jButtonIPTest_actionPerformed(ActionEvent e) {
		// Test ob IP en Server erreichbar
		// The button and the address are handled on the event thread; the thread only connects.
		jButtonIPTest.setBackground(getBackground());
		jButtonIPTest.setText("Teste...");
		jButtonIPTest.setEnabled(false);
		final String sServerIP = jTextFieldServerIP.getText();
		Thread thread = new Thread(new Runnable() {
			public void run() {
				boolean bCupsSuccess = false;
				boolean bSshSuccess = false;
				// Starting with an unconnected socket gives the close below an object even when
				// the first connect throws.
				Socket testSocket = new Socket();
				// Test ob CUPS antwortet
				try {
					// Any exception counts as no answer, including an address that cannot be
					// resolved or refused or unreachable connections.
					testSocket = new Socket(sServerIP, 631);
					bCupsSuccess = true;
				} catch (Exception ex) {
					bCupsSuccess = false;
				}
				try {
					testSocket.close();
				} catch (IOException ex1) {
				}
				// Test ob SSH antwortet
				try {
					// The port is read from userPrefs on the worker thread; Preferences methods
					// may be called from several threads.
					testSocket = new Socket(sServerIP, userPrefs.getInt("faxserverport", 22));
					bSshSuccess = true;
				} catch (Exception ex) {
					bSshSuccess = false;
				}
				try {
					testSocket.close();
				} catch (IOException ex1) {
				}
				// Ergebnis anzeigen
				final boolean bCups = bCupsSuccess;
				// The results are copied into final locals so the event-thread Runnable can
				// capture them.
				final boolean bSsh = bSshSuccess;
				// Swing components are updated on the event dispatch thread, so the result is
				// posted back through invokeLater.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Mapping: both connect gives the good colour and "Test OK"; only CUPS
						// gives the partial colour and "Kein SSH"; only SSH gives the partial
						// colour and "Kein CUPS"; neither gives the bad colour and "Kein
						// CUPS/SSH".
						if (bCups & bSsh) {
							jButtonIPTest.setBackground(cGood);
							jButtonIPTest.setText("Test OK");
						} else {
							if (bCups) {
								jButtonIPTest.setBackground(cPartial);
								jButtonIPTest.setText("Kein SSH");
							} else {
								if (bSsh) {
									jButtonIPTest.setBackground(cPartial);
									jButtonIPTest.setText("Kein CUPS");
								} else {
									jButtonIPTest.setBackground(cBad);
									jButtonIPTest.setText("Kein CUPS/SSH");
								}
							}
						}
						// Re-enabled in every outcome, so the test can be repeated.
						jButtonIPTest.setEnabled(true);
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Reads the spinner value on the event thread, then decides on a worker thread using FrmMain's
	 * server. FrmMain.startServer is called with the chosen port whether or not that port is saved
	 * later.
	 */
	void jButtonPortTest_actionPerformed(ActionEvent e) {
		// Test ob benutzerspezifischer Port frei ist
		// The button and the port are handled on the event thread; the thread only restarts.
		jButtonPortTest.setBackground(getBackground());
		jButtonPortTest.setText("Teste...");
		jButtonPortTest.setEnabled(false);
		final int iPort = Integer.parseInt(jSpinner1.getValue().toString());
		Thread thread = new Thread(new Runnable() {
			public void run() {
				boolean success = false;
				// Example: server on 50000 with getStatus true and spinner at 50000 passes at once
				// without touching the server. With the spinner at 50001 the server is ended, the
				// thread waits one second, and startServer(50001) gives the result.
				if ((FrmMain.getServer().getPort() == iPort)
						& FrmMain.getServer().getStatus()) {
					success = true;
				} else {
					if (FrmMain.getServer().getStatus()) {
						try {
							FrmMain.getServer().end();
							try {
								// The one-second pause sits between ending the old server and
								// starting the new one; an interruption only ends the wait early.
								Thread.sleep(1000);
							} catch (InterruptedException ex1) {
							}
						} catch (IOException ex) {
							// When end throws, a status message is shown, but startServer is still
							// attempted afterwards.
							FrmMain
									.statusAnzeigen("Konnte Port-Test nicht durchführen! Verbindung aktiv?");
							success = false;
						}
					}
					success = FrmMain.startServer(iPort);
				}
				final boolean bSuccess = success;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (bSuccess) {
							jButtonPortTest.setText("Test OK");
							jButtonPortTest.setBackground(cGood);
						} else {
							jButtonPortTest.setText("Fehler!");
							jButtonPortTest.setBackground(cBad);
						}
						jButtonPortTest.setEnabled(true);
					}
				});
			}
		});
		thread.start();
	}

	/**
	 * Each tab's last and default buttons reload only that tab's widgets, from userPrefs or
	 * defaultPrefs; the other tabs keep their edits.
	 */
	void jButtonLastNet_actionPerformed(ActionEvent e) {
		setNetPrefs(userPrefs);
	}

	void jButtonDefaultNet_actionPerformed(ActionEvent e) {
		setNetPrefs(defaultPrefs);
	}

	void jButtonHelpNet_actionPerformed(ActionEvent e) {
		ClaMain.showHelp("opt_net");
	}

	/**
	 * Prefills the chooser with the current field text as a File. On approval the field gets the
	 * chooser's current directory, the platform separator and the trimmed name of the selected
	 * file, for example /opt/tools + / + view. Cancelling leaves the field unchanged.
	 */
	void jButtonSearchBrowser_actionPerformed(ActionEvent e) {
		// Suche nach Browser
		File browserFile = new File(jTextFieldBrowser.getText());
		JFileChooser jFileChooser1 = new JFileChooser();
		jFileChooser1.setSelectedFile(browserFile);
		jFileChooser1.setDialogTitle("Browser auswählen...");
		jFileChooser1.setApproveButtonToolTipText("Auswahl bestätigen.");
		jFileChooser1.setApproveButtonText("OK");
		if (jFileChooser1.showDialog(this, null) == JFileChooser.APPROVE_OPTION) {
			jTextFieldBrowser.setText(jFileChooser1.getCurrentDirectory()
					+ System.getProperty("file.separator")
					+ jFileChooser1.getSelectedFile().getName().trim());
		}
	}

	/**
	 * Same procedure as the browser search, applied to the viewer path field.
	 */
	void jButtonSearchViewer_actionPerformed(ActionEvent e) {
		// Suche nach sff-Viewer
		File viewerFile = new File(jTextFieldViewer.getText());
		JFileChooser jFileChooser1 = new JFileChooser();
		jFileChooser1.setSelectedFile(viewerFile);
		jFileChooser1.setDialogTitle("Viewer auswählen...");
		jFileChooser1.setApproveButtonToolTipText("Auswahl bestätigen.");
		jFileChooser1.setApproveButtonText("OK");
		if (jFileChooser1.showDialog(this, null) == JFileChooser.APPROVE_OPTION) {
			jTextFieldViewer.setText(jFileChooser1.getCurrentDirectory()
					+ System.getProperty("file.separator")
					+ jFileChooser1.getSelectedFile().getName().trim());
		}
	}

	void jButtonLastHelpers_actionPerformed(ActionEvent e) {
		setHelperPrefs(userPrefs);
	}

	void jButtonDefaultHelpers_actionPerformed(ActionEvent e) {
		setHelperPrefs(defaultPrefs);
	}

	void jButtonHelpHelpers_actionPerformed(ActionEvent e) {
		ClaMain.showHelp("opt_helpers");
	}

	void jButtonLastDialogs_actionPerformed(ActionEvent e) {
		setDialogPrefs(userPrefs);
	}

	void jButtonDefaultDialogs_actionPerformed(ActionEvent e) {
		setDialogPrefs(defaultPrefs);
	}

	void jButtonHelpDialogs_actionPerformed(ActionEvent e) {
		ClaMain.showHelp("opt_dialogs");
	}

	void jButtonLastExtDialogs_actionPerformed(ActionEvent e) {
		setExtDialogPrefs(userPrefs);
	}

	void jButtonDefaultExtDialogs_actionPerformed(ActionEvent e) {
		setExtDialogPrefs(defaultPrefs);
	}

	void jButtonHelpExtDialogs_actionPerformed(ActionEvent e) {
		ClaMain.showHelp("opt_ext_dialogs");
	}

	/**
	 * Records this field as the popup target on every click, then shows the popup only when the
	 * modifiers equal BUTTON3_MASK exactly, that is a right click with no modifier key held. The
	 * popup is attached to the panel only while this handler runs.
	 */
	void jTextFieldServerIP_mouseClicked(MouseEvent e) {
		jTextFieldAction = jTextFieldServerIP;
		jPanelCenterNet.add(jPopupMenu1);
		if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
			jPopupMenu1.show(jTextFieldServerIP, e.getX(), e.getY());
		}
		jPanelCenterNet.remove(jPopupMenu1);
	}

	/**
	 * Same as the server address handler, for the viewer path field in the helpers panel.
	 */
	void jTextFieldViewer_mouseClicked(MouseEvent e) {
		jTextFieldAction = jTextFieldViewer;
		jPanelCenterHelpers.add(jPopupMenu1);
		if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
			jPopupMenu1.show(jTextFieldViewer, e.getX(), e.getY());
		}
		jPanelCenterHelpers.remove(jPopupMenu1);
	}

	/**
	 * Same as the server address handler, for the viewer parameter field.
	 */
	void jTextFieldViewerParameter_mouseClicked(MouseEvent e) {
		jTextFieldAction = jTextFieldViewerParameter;
		jPanelCenterHelpers.add(jPopupMenu1);
		if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
			jPopupMenu1.show(jTextFieldViewerParameter, e.getX(), e.getY());
		}
		jPanelCenterHelpers.remove(jPopupMenu1);
	}

	/**
	 * Same as the server address handler, for the browser path field.
	 */
	void jTextFieldBrowser_mouseClicked(MouseEvent e) {
		jTextFieldAction = jTextFieldBrowser;
		jPanelCenterHelpers.add(jPopupMenu1);
		if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
			jPopupMenu1.show(jTextFieldBrowser, e.getX(), e.getY());
		}
		jPanelCenterHelpers.remove(jPopupMenu1);
	}

	/**
	 * Same as the server address handler, for the URL parameter field.
	 */
	void jTextFieldURLParameter_mouseClicked(MouseEvent e) {
		jTextFieldAction = jTextFieldURLParameter;
		jPanelCenterHelpers.add(jPopupMenu1);
		if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
			jPopupMenu1.show(jTextFieldURLParameter, e.getX(), e.getY());
		}
		jPanelCenterHelpers.remove(jPopupMenu1);
	}

	/**
	 * Acts on the field recorded by the last mouse click; the popup only opens from those
	 * handlers, so a field is recorded before any menu item can fire.
	 */
	void jMenuCut_actionPerformed(ActionEvent e) {
		jTextFieldAction.cut();
	}

	void jMenuCopy_actionPerformed(ActionEvent e) {
		jTextFieldAction.copy();
	}

	void jMenuPaste_actionPerformed(ActionEvent e) {
		jTextFieldAction.paste();
	}

	/**
	 * Applies the look and feel at once when this button becomes selected; nothing is saved until
	 * applySettings records the then-current class under laf. If the switch throws, the button is
	 * unselected and disabled for the rest of this dialog and a status message is shown.
	 */
	void jRadioButtonMetal_actionPerformed(ActionEvent e) {
		if (jRadioButtonMetal.isSelected()) {
			try {
				UIManager.setLookAndFeel(sMetal);
				SwingUtilities.updateComponentTreeUI(this);
				pack();
			} catch (Exception exc) { // ändern schlug fehl
				jRadioButtonMetal.setSelected(false);
				jRadioButtonMetal.setEnabled(false);
				FrmMain
						.statusAnzeigen("Fehler: Konnte nicht auf Metal Look&Feel umschalten.");
			}
		}
	}

	/**
	 * Same pattern as the Metal handler, for Motif.
	 */
	void jRadioButtonMotif_actionPerformed(ActionEvent e) {
		if (jRadioButtonMotif.isSelected()) {
			try {
				UIManager.setLookAndFeel(sMotif);
				SwingUtilities.updateComponentTreeUI(this);
				pack();
			} catch (Exception exc) { // ändern schlug fehl
				jRadioButtonMotif.setSelected(false);
				jRadioButtonMotif.setEnabled(false);
				FrmMain
						.statusAnzeigen("Fehler: Konnte nicht auf Motif Look&Feel umschalten.");
			}
		}
	}

	/**
	 * Same pattern as the Metal handler, for GTK.
	 */
	void jRadioButtonGTK_actionPerformed(ActionEvent e) {
		if (jRadioButtonGTK.isSelected()) {
			try {
				UIManager.setLookAndFeel(sGtk);
				SwingUtilities.updateComponentTreeUI(this);
				pack();
			} catch (Exception exc) { // ändern schlug fehl
				jRadioButtonGTK.setSelected(false);
				jRadioButtonGTK.setEnabled(false);
				FrmMain
						.statusAnzeigen("Fehler: Konnte nicht auf GTK Look&Feel umschalten.");
			}
		}
	}

	/**
	 * Same pattern as the Metal handler, for Mac.
	 */
	void jRadioButtonMac_actionPerformed(ActionEvent e) {
		if (jRadioButtonMac.isSelected()) {
			try {
				UIManager.setLookAndFeel(sMac);
				SwingUtilities.updateComponentTreeUI(this);
				pack();
			} catch (Exception exc) { // ändern schlug fehl
				jRadioButtonMac.setSelected(false);
				jRadioButtonMac.setEnabled(false);
				FrmMain
						.statusAnzeigen("Fehler: Konnte nicht auf Mac Look&Feel umschalten.");
			}
		}
	}

	/**
	 * Same pattern as the Metal handler, for Windows.
	 */
	void jRadioButtonWindows_actionPerformed(ActionEvent e) {
		if (jRadioButtonWindows.isSelected()) {
			try {
				UIManager.setLookAndFeel(sWindows);
				SwingUtilities.updateComponentTreeUI(this);
				pack();
			} catch (Exception exc) { // ändern schlug fehl
				jRadioButtonWindows.setSelected(false);
				jRadioButtonWindows.setEnabled(false);
				FrmMain
						.statusAnzeigen("Fehler: Konnte nicht auf Windows Look&Feel umschalten.");
			}
		}
	}

	// Hilfssteuerung fürs Schließen mit x
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// Closing through the window's close control goes through cancel, so a look and feel tried
		// out in the dialog is rolled back before disposal; super still processes the event
		// afterwards.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}
}
