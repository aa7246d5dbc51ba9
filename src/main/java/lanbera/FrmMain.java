package lanbera;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Das Hauptfenster enthält die Menüleiste, die Toolbar, die Tabs für Log und Kurzinfo und die
 * Statuszeile am unteren Fensterrand. Bei Programmstart werden, sofern unter "Optionen" eingestellt, der
 * Listener für Benachrichtigungen und die Dateiverbindung gestartet.
 * Die Hintergrundfarbe der Statuszeile zeigt folgendes an:
 *   -Rot                          keiner der beiden Dienste online
 *   -Orange                       nur einer der beiden Dienste online
 *   -Grün                         beide Dienste online
 * Über das Menü ist es außerdem möglich den CUPS-Server oder die Homepage des Projektes
 * (als Browserfenster) aufzurufen oder die Anleitung anzuzeigen. Programminfos können im
 * "Info"-Dialog abgerufen werden.
 * Durch Schließen des Fensters wird das Programm beendet.
 *
 */
public class FrmMain extends JFrame
{
    /**
     * These are preference keys for the browser and viewer commands. They are set per operating
     * system by checkOS.
     */
    private static String sBrowser = "browser_win";
    private static String sViewer = "viewer_win";

    //Farben
    private static final Color cGood = Color.decode("#a7f2a7");
    private static final Color cBad = Color.decode("#f24646");
    private static final Color cPartial = Color.decode("#f28c46");

    /**
     * This stays null until startServer is called for the first time.
     */
    private static ThdServer nsServer;
    
    /**
     * These controls are static so the static status methods can update them from any thread or
     * class. Only one main window is expected.
     */
    private static JLabel statusBar = new JLabel();
    private static JRadioButtonMenuItem jRadioButtonMessageActive = new JRadioButtonMenuItem();
    private static JRadioButtonMenuItem jRadioButtonFileActive = new JRadioButtonMenuItem();
    private static JToggleButton jToggleButtonMessageActive = new JToggleButton();
    private static JToggleButton jToggleButtonFileCon = new JToggleButton();
    private static JTextArea jTextAreaLog = new JTextArea();

    /**
     * These flags hold the last reported status of the two services and decide the status bar
     * color.
     */
    private static boolean bServerOnline = false;
    private static boolean bFileConOnline = false;
    
    private ClaSshConnection fcSsh = new ClaSshConnection();

    private final String sURL = "http://faxgate.example/";  //URL für Menüpunkt Homepage

    /**
     * Benutzereinstellungen
     */
    private Preferences userPrefs = ClaMain.getUserPreferences();

    //Icons
    private Image iconImage;
    private ImageIcon imageConf;
    private ImageIcon imageExit;
    private ImageIcon imageMess;
    private ImageIcon imageFile;
    private ImageIcon imageManual;
    private ImageIcon imageCups;
    private ImageIcon imageHome;
    private ImageIcon imageInfo;
    private ImageIcon imageCopy;
    private ImageIcon imageSave;
    private ImageIcon imageSaveAs;
    private ImageIcon imageHelp;
    private ImageIcon imageLog;
    private ImageIcon imageToolbar;
    private ImageIcon imageClose;

    private JPanel contentPane;
    private JMenuBar jMenuBar1 = new JMenuBar();
    private JMenu jMenuFile = new JMenu();
    private JMenuItem jMenuFileExit = new JMenuItem();
    private JMenu jMenuHelp = new JMenu();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel jPanelLog = new JPanel();
    private JMenu jMenuConnection = new JMenu();
    private BorderLayout borderLayout2 = new BorderLayout();
    private JScrollPane jScrollPaneLog = new JScrollPane();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JPopupMenu jPopupMenu1 = new JPopupMenu();
    private JMenuItem jKontextMenuSave = new JMenuItem();
    private JMenuItem jKontextMenuCopy = new JMenuItem();
    private JMenuItem jKontextMenuSaveAs = new JMenuItem();
    private JMenuItem jKontextMenuCopyAll = new JMenuItem();
    private JMenuItem jMenuFileOptions = new JMenuItem();
    private JMenuItem jMenuHelpManual = new JMenuItem();
    private JMenuItem jMenuHelpHomepage = new JMenuItem();
    private JMenuItem jMenuHelpCUPS = new JMenuItem();
    private JMenuItem jMenuHelpAbout = new JMenuItem();
    private JMenuItem jKontextMenuHelp = new JMenuItem();
    private JToolBar jToolBar1 = new JToolBar();
    private JToggleButton jToggleButtonViewHideLog = new JToggleButton();
    private JMenu jMenuView = new JMenu();
    private JRadioButtonMenuItem jRadioButtonShowToolbar = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem jRadioButtonShowLog = new JRadioButtonMenuItem();
    private JButton jButtonHelp = new JButton();
    private JPanel jPanelInfo = new JPanel();
    private BorderLayout borderLayout3 = new BorderLayout();
    private Border borderBlank;
    private JScrollPane jScrollPaneInfo = new JScrollPane();
    private JTextPane jTextPaneInfo = new JTextPane();
    private JPanel jPanelInfoButton = new JPanel();
    private JButton jButtonHide = new JButton();
    private JButton jButtonHelpInfo = new JButton();
    
    /**
     * Konstruktor ruft jbInit() auf
     */
    public FrmMain() {
        // Window events must be enabled so processWindowEvent receives WINDOW_CLOSING and the
        // program can end.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try	{
            jbInit();
        }
        catch(Exception e) {
            // If initialisation fails, only the stack trace is printed and the window may appear
            // incomplete.
            e.printStackTrace();
        }
    }
  
    /**
     * Komponenten initialisieren
     * @exception Exception
     */ 
    private void jbInit() throws Exception
    {
        iconImage = getToolkit().getImage(FrmMain.class.getResource("images/pinguinfax16.png"));
        
        imageConf = new ImageIcon(FrmMain.class.getResource("images/configure.png"));
        imageExit = new ImageIcon(FrmMain.class.getResource("images/exit.png"));
        imageMess = new ImageIcon(FrmMain.class.getResource("images/folder_inbox.png"));
        imageFile = new ImageIcon(FrmMain.class.getResource("images/ftp.png"));
        imageManual = new ImageIcon(FrmMain.class.getResource("images/contents.png"));
        imageHome = new ImageIcon(FrmMain.class.getResource("images/gohome.png"));
        imageInfo = new ImageIcon(FrmMain.class.getResource("images/info.png"));
        imageCups = new ImageIcon(FrmMain.class.getResource("images/cups.png"));
        imageCopy = new ImageIcon(FrmMain.class.getResource("images/editcopy.png"));
        imageSave = new ImageIcon(FrmMain.class.getResource("images/filesave.png"));
        imageSaveAs = new ImageIcon(FrmMain.class.getResource("images/filesaveas.png"));
        imageHelp = new ImageIcon(FrmMain.class.getResource("images/help.png"));
        imageLog = new ImageIcon(FrmMain.class.getResource("images/edit.png"));
        imageToolbar = new ImageIcon(FrmMain.class.getResource("images/toolbar.png"));
        imageClose = new ImageIcon(FrmMain.class.getResource("images/fileclose.png"));
                
        setTitle("Faxgate Client");
        setIconImage(iconImage);

        contentPane = (JPanel) this.getContentPane();
        borderBlank = new TitledBorder(new EtchedBorder
                (EtchedBorder.LOWERED, Color.white, new Color(142, 142, 142)), "Kurzinfo zur Bedienung des FaxgateClient");
        contentPane.setLayout(borderLayout1);
        contentPane.setPreferredSize(new Dimension(550, 350));
        contentPane.setRequestFocusEnabled(true);
        
        statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
        statusBar.setOpaque(true);
        statusBar.setToolTipText("Netzstatus");
        statusBar.setText("Keine Statusinfos");
        
        jMenuFile.setMnemonic('D');
        jMenuFile.setText("Datei");
        jMenuFileExit.setToolTipText("Programm beenden.");
        jMenuFileExit.setIcon(imageExit);
        jMenuFileExit.setMnemonic('B');
        jMenuFileExit.setText("Beenden");
        jMenuFileExit.addActionListener(new FrmMain_jMenuFileExit_ActionAdapter(this));
        jMenuHelp.setMnemonic('H');
        jMenuHelp.setText("Hilfe");
        jMenuConnection.setMnemonic('N');
        jMenuConnection.setText("Netzwerk");
        jButtonHide.setIcon(imageClose);
        jButtonHide.setMnemonic('U');
        jToggleButtonMessageActive.setToolTipText("Netzverbindung für Benachrichtigungen herstellen.");
        jToggleButtonMessageActive.setIcon(imageMess);
        jToggleButtonMessageActive.setMnemonic('B');
        jToggleButtonMessageActive.setSelected(false);
        jToggleButtonMessageActive.addActionListener(new FrmMain_jToggleButtonMessageActive_actionAdapter(this));
        jButtonHelpInfo.setToolTipText("Hilfe zu diesem Tab aufrufen.");
        jButtonHelpInfo.setIcon(imageHelp);
        jButtonHelpInfo.setMnemonic('I');
        jButtonHelpInfo.setText("Hilfe");
        jButtonHelpInfo.addActionListener(new FrmMain_jButtonHelpInfo_actionAdapter(this));
        jToggleButtonViewHideLog.setMnemonic('L');
        jToggleButtonFileCon.setMnemonic('F');
        jButtonHelp.setMnemonic('T');
        
        jMenuConnection.add(jRadioButtonMessageActive );
        jMenuConnection.add(jRadioButtonFileActive );
        jRadioButtonMessageActive.setIcon(imageMess);
        jRadioButtonMessageActive.setMnemonic('B');
        jRadioButtonMessageActive.setSelected(false);
        jRadioButtonMessageActive.setText("Benachrichtigunsverbindung aktiv");
        jRadioButtonMessageActive.setToolTipText("Netzverbindung für Benachrichtigungen herstellen.");
        jRadioButtonMessageActive.addActionListener(new FrmMain_jRadioButtonMessageActive_actionAdapter(this));
        jMenuFileOptions.setToolTipText("Grundlegende Einstellungen tätigen.");
        jMenuFileOptions.setIcon(imageConf);
        jMenuFileOptions.setMnemonic('O');
        jMenuFileOptions.setText("Optionen");
        jMenuFileOptions.addActionListener(new FrmMain_jMenuFileOptions_actionAdapter(this));
        jMenuView.setMnemonic('A');
        jMenuView.setText("Ansicht");
        jMenuView.add(jRadioButtonShowToolbar);
        jMenuView.add(jRadioButtonShowLog);
        jRadioButtonShowToolbar.setIcon(imageToolbar);
        jRadioButtonShowToolbar.setMnemonic('T');
        jRadioButtonShowToolbar.setText("Toolbar anzeigen");
        jRadioButtonShowToolbar.setToolTipText("Toolbar mit den wichtigsten Schaltflächen anzeigen.");
        jRadioButtonShowToolbar.addActionListener(new FrmMain_jRadioButtonShowToolbar_actionAdapter(this));
        jRadioButtonShowLog.setIcon(imageLog);
        jRadioButtonShowLog.setMnemonic('L');
        jRadioButtonShowLog.setText("Log anzeigen");
        jRadioButtonShowLog.setToolTipText("Log anzeigen.");
        jRadioButtonShowLog.addActionListener(new FrmMain_jRadioButtonShowLog_actionAdapter(this));
        jMenuHelpManual.setToolTipText("Anleitung anzeigen.");
        jMenuHelpManual.setIcon(imageManual);
        jMenuHelpManual.setMnemonic('A');
        jMenuHelpManual.setText("Anleitung");
        jMenuHelpManual.addActionListener(new FrmMain_jMenuHelpManual_actionAdapter(this));
        jRadioButtonFileActive.setIcon(imageFile);
        jRadioButtonFileActive.setMnemonic('D');
        jRadioButtonFileActive.setText("Dateiverbindung aktiv");
        jRadioButtonFileActive.setToolTipText("Netzverbindung für Fax-/Sprachdateiübertragung herstellen.");
        jRadioButtonFileActive.addActionListener(new FrmMain_jRadioButtonFileActive_actionAdapter(this));
        jMenuHelpHomepage.setToolTipText("Homepage des Produkts im Internet aufrufen.");
        jMenuHelpHomepage.setIcon(imageHome);
        jMenuHelpHomepage.setMnemonic('H');
        jMenuHelpHomepage.setText("Produkthomepage");
        jMenuHelpHomepage.addActionListener(new FrmMain_jMenuHelpHomepage_actionAdapter(this));
        jMenuHelpCUPS.setToolTipText("Startseite des CUPS-Druckservers im Intranet aufrufen.");
        jMenuHelpCUPS.setIcon(imageCups);
        jMenuHelpCUPS.setMnemonic('C');
        jMenuHelpCUPS.setText("CUPS-Server");
        jMenuHelpCUPS.addActionListener(new FrmMain_jMenuHelpCUPS_actionAdapter(this));
        jMenuHelpAbout.setToolTipText("Version und Autor des Programms anzeigen.");
        jMenuHelpAbout.setVerifyInputWhenFocusTarget(true);
        jMenuHelpAbout.setIcon(imageInfo);
        jMenuHelpAbout.setMnemonic('P');
        jMenuHelpAbout.setText("Programminfo...");
        jMenuHelpAbout.addActionListener(new FrmMain_jMenuHelpAbout_actionAdapter(this));
        jPanelLog.setLayout(borderLayout2);
        jScrollPaneLog.setAutoscrolls(true);
        jScrollPaneLog.setBorder(BorderFactory.createEtchedBorder());
        jTextAreaLog.setLineWrap(true);
        jTextAreaLog.setWrapStyleWord(true);
        jTextAreaLog.addMouseListener(new FrmMain_jTextAreaLog_mouseAdapter(this));
        jTextAreaLog.setToolTipText("Lognachrichten (Rechtsklick zum Speichern)");
        jTextAreaLog.setEditable(false);
        jTextAreaLog.setAutoscrolls(true);
        jTextAreaLog.setEditable(false);
        this.statusAnzeigen("Faxgate Client gestartet...");
        this.jKontextMenuSave.setToolTipText("Alles im Heimverzeichnis des Benutzers unter dem Namen \"FaxgateClient.txt\" speichern.");
        this.jKontextMenuSave.setIcon(imageSave);
        this.jKontextMenuSave.setMnemonic('S');
        this.jKontextMenuSave.setText("Log Speichern als \"FaxgateClient.txt\"");
        this.jKontextMenuSave.addActionListener(new FrmMain_jKontextMenuSave_actionAdapter(this));
        this.jKontextMenuCopy.setToolTipText("Auswahl in Zwischenablage kopieren.");
        this.jKontextMenuCopy.setIcon(imageCopy);
        this.jKontextMenuCopy.setMnemonic('K');
        this.jKontextMenuCopy.setText("Kopieren");
        this.jKontextMenuCopy.addActionListener(new FrmMain_jKontextMenuCopy_actionAdapter(this));
        this.jKontextMenuSaveAs.setToolTipText("Dateiauswahldialog öffnen und unter beliebigem Namen speichern.");
        this.jKontextMenuSaveAs.setIcon(imageSaveAs);
        this.jKontextMenuSaveAs.setMnemonic('U');
        this.jKontextMenuSaveAs.setText("Log Speichern unter...");
        this.jKontextMenuSaveAs.addActionListener(new FrmMain_jKontextMenuSaveAs_actionAdapter(this));
        this.jKontextMenuCopyAll.setToolTipText("Alles auswählen und in Zwischenablage kopieren.");
        this.jKontextMenuCopyAll.setIcon(imageCopy);
        this.jKontextMenuCopyAll.setMnemonic('A');
        this.jKontextMenuCopyAll.setText("Alles kopieren");
        this.jKontextMenuCopyAll.addActionListener(new FrmMain_jKontextMenuCopyAll_actionAdapter(this));
        this.jKontextMenuHelp.setToolTipText("Hilfe zu diesem Kontext aufrufen.");
        this.jKontextMenuHelp.setIcon(imageHelp);
        this.jKontextMenuHelp.setMnemonic('H');
        this.jKontextMenuHelp.setText("Hilfe");
        this.jKontextMenuHelp.addActionListener(new FrmMain_jKontextMenuHelp_actionAdapter(this));
        jPopupMenu1.add(jKontextMenuCopy);
        jPopupMenu1.add(jKontextMenuCopyAll);
        jPopupMenu1.add(jKontextMenuSave); 
        jPopupMenu1.add(jKontextMenuSaveAs);
        jPopupMenu1.add(jKontextMenuHelp);
        jToolBar1.setEnabled(true);
        jToolBar1.setBorderPainted(true);
        jToolBar1.setMargin(new Insets(2, 5, 2, 5));
        jToolBar1.setFloatable(false);
        jToggleButtonViewHideLog.setToolTipText("Log verbergen.");
        jToggleButtonViewHideLog.setIcon(imageLog);
        jToggleButtonViewHideLog.addActionListener(new FrmMain_jToggleButtonViewHideLog_actionAdapter(this));
        jToggleButtonFileCon.setToolTipText("Netzverbindung für Fax-/Sprachdateiübertragung herstellen.");
        jToggleButtonFileCon.setIcon(imageFile);
        jToggleButtonFileCon.addActionListener(new FrmMain_jToggleButtonFileCon_actionAdapter(this));
        jButtonHelp.setToolTipText("Anleitung anzeigen.");
        jButtonHelp.setIcon(imageHelp);
        jButtonHelp.addActionListener(new FrmMain_jButtonHelp_actionAdapter(this));
        jTabbedPane1.setBorder(BorderFactory.createRaisedBevelBorder());
        jTabbedPane1.setToolTipText("Hier können Logmeldungen und/oder der SFTP-Client angezeigt werden.");
        jTabbedPane1.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        jPanelInfo.setLayout(borderLayout3);
        jPanelInfo.setBorder(borderBlank);
        jTextPaneInfo.setEditable(false);
        jTextPaneInfo.setText("In der Hilfe sind alle Menüs, Fenster/Dialoge und Bedienelemente kurz erklärt. Sie können die Hilfe im Menü \"Hilfe\" mit einem Klick auf \"Anleitung\" aufrufen.\n\nUm die Meldungen vom Faxserver zu empfangen zu können müssen sie u.U. zuerst ihre Firewallkonfiguration anpassen. Danach muss die im Menü \"Netzwerk\" die \"Benachrichtigungsverbindung\" aktiviert werden.\n\nUm auf die auf dem Faxserver gespeicherten Faxdokumente und Anrufe zugreifen zu können muss unter \"Datei - Optionen - Netzwerk\" die Einstellung \"Faxserver-IP/Hostname\" getätigt werden. Danach muss im Menü \"Netzwerk\" die \"Dateiverbindung\" aktiviert werden.\n\nWenn sie mehr Informationen über die internen Vorgänge beim Betrieb des FaxgateClient benötigen, können sie das Log Tab einblenden indem sie die entsprechende Schaltfläche betätigen oder im Menü \"Anzeige\" die Option \"Log anzeigen\" aktivieren. Dauerhaft eingeblendet wird das Log Tab wenn sie unter \"Datei - Optionen - Allgemein\" die Checkbox \"Log anzeigen\" aktivieren.\n\nWenn sie diese Kurzinfo nicht mehr benötigen, können sie dieses Tab mit einem Klick auf \"Ausblenden\" dauerhaft entfernen. Unter \"Datei - Optionen - Allgemein\" können sie die Anzeige der \"Kurzinfo\" wieder einschalten, beim nächsten Programmstart erscheint dieses Tab dann wieder.");
        jButtonHide.setToolTipText("Dieses Tab dauerhaft ausblenden.");
        jButtonHide.setSelected(false);
        jButtonHide.setText("Ausblenden");
        jButtonHide.addActionListener(new FrmMain_jButtonHide_actionAdapter(this));
        
        jMenuFile.add(jMenuFileOptions);
        jMenuFile.addSeparator();
        jMenuFile.add(jMenuFileExit);
        jMenuHelp.add(jMenuHelpManual);        
        jMenuHelp.addSeparator();
        jMenuHelp.add(jMenuHelpCUPS);
        jMenuHelp.add(jMenuHelpHomepage);
        jMenuHelp.addSeparator();
        jMenuHelp.add(jMenuHelpAbout);
        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenuView);
        jMenuBar1.add(jMenuConnection);
        jMenuBar1.add(jMenuHelp);

        this.setJMenuBar(jMenuBar1);
        contentPane.add(statusBar, "South");
        contentPane.add(jTabbedPane1, "Center");
        jTabbedPane1.addTab("Log", imageLog, jPanelLog);
        jPanelLog.add(jScrollPaneLog, "Center");
        jTabbedPane1.add(jPanelInfo, "Info");
        // The Info tab is at index 1 only because the Log tab was added first. Reordering these
        // two adds breaks the icon assignment.
        jTabbedPane1.setIconAt(1, imageInfo);
        contentPane.add(jToolBar1, "North");
        jToolBar1.add(jToggleButtonViewHideLog, null);
        jToolBar1.addSeparator();
        jToolBar1.add(jToggleButtonMessageActive, null);
        jToolBar1.add(jToggleButtonFileCon, null);
        jToolBar1.addSeparator();
        jToolBar1.add(jButtonHelp, null);
        jScrollPaneLog.getViewport().add(jTextAreaLog, null);
        jPanelInfo.add(jScrollPaneInfo, "Center");
        jPanelInfo.add(jPanelInfoButton, "South");
        jPanelInfoButton.add(jButtonHide, null);
        jPanelInfoButton.add(jButtonHelpInfo, null);
        jScrollPaneInfo.getViewport().add(jTextPaneInfo, null);
        
        // The order matters. checkOS fills sBrowser and sViewer before anything can read them, and
        // autoSetLogShow runs after both tabs exist, so its index-0 assumptions hold.
        this.checkOS();
        this.autoStartServer();
        this.autoStartFileCon();
        this.addLafUpdateListener();
        // The Log tab is added unconditionally above and is removed here if the preference says to
        // hide it. The default is hidden.
        this.autoSetLogShow();
        this.autosetToolbarShow();
        // The Info tab is removed only here at startup, or by the "Ausblenden" button. Turning the
        // preference back on takes effect at the next start.
        this.autoSetInfoShow();
    }

    /**
     * 
     * Um auf dem entsprechenden Betriebssystem das richtige Programm zur Anzeige
     * des CUPS-Servers oder der Homepage zu verwenden, wird
     * hier festgelegt welche Einstellungen verwendet werden.
     *
     */
    private void checkOS()
    {
        // If "os.name" is not set, the default "Windows" selects the Windows keys. Any name not
        // starting with "Windows" or "Mac" falls through to the Linux keys.
        if (System.getProperty("os.name","Windows").startsWith("Windows"))   //Windows
        {
            sBrowser = "browser_win";
            sViewer = "viewer_win";
        }
        else if (System.getProperty("os.name","Windows").startsWith("Mac")) //Mac OS
        {
            sBrowser = "browser_mac";
            sViewer = "viewer_mac";
        }
        else   //Linux, Solaris, etc.
        {
            sBrowser = "browser_lin";
            sViewer = "viewer_lin";
        }
    }

    /**
     * Damit beim Wechsel des Look & Feels auch die Ansicht der Popupmenüs aktualisiert wird,
     * wird ein Listener benötigt, der diese updatet.
     */
    private void addLafUpdateListener()
    {
        // This listener is registered on the global UIManager, so any UIManager property change,
        // not only a look-and-feel switch, triggers a full tree update and a pack().
        UIManager.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                updateLaf();
            }
        });
    }

    /**
     * Jetzt wird auch die Look & Feel Aktualisierung für Popupmenüs ausgelöst.
     */
    private void updateLaf()
    {
        SwingUtilities.updateComponentTreeUI(this);
        // The popup menu is not part of the frame's component tree while it is hidden, so it has
        // to be updated separately.
        SwingUtilities.updateComponentTreeUI(jPopupMenu1);
        pack();
    }
    
    /**
     * Gibt den Einstellungsschlüssel des Anzeigeprogramms für das aktuelle Betriebssystem zurück
     * @return Einstellungsschlüssel
     */
    public static String getViewer()
    {
        return sViewer;
    }

    /**
     * Gibt den Einstellungsschlüssel des Browsers für das aktuelle Betriebssystem zurück
     * @return Einstellungsschlüssel
     */
    public static String getBrowser()
    {
        return sBrowser;
    }
    
    /**
     * Gibt den FaxServer-Message-Listener-Thread-Objekt zurück
     * @return Objekt
     */
    public static ThdServer getServer()
    {
        return nsServer;
    }
    
    /**
     * Gibt die Farbe für einen Guten Netzwerkstatus zurück
     * @return Farbe
     */
    public static Color getGood()
    {
        return cGood;
    }
    
    /**
     * Gibt die Farbe für einen nur teilweise guten Netzwerkstatus zurück
     * @return Farbe
     */
    public static Color getPartial()
    {
        return cPartial;
    }
    
    /**
     * Gibt die Farbe für einen schlechten Netzwerkstatus zurück
     * @return Farbe
     */
    public static Color getBad()
    {
        return cBad;
    }
    
    /**
     * Gibt das SSH-Objekt zurück
     * @return fcSsh
     */
    public ClaSshConnection getSshConnection()
    {
        return fcSsh;
    }
    
    /**
     * Startet den Server automatisch, wenn dies in den Einstellungen festgelegt wurde.
     */
    private void autoStartServer()
    {
        if (userPrefs.getBoolean("autostart_messages", true))
        {
            startServer(userPrefs.getInt("port", 50000));
        }
    }

    /**
     * Startet den Listener Thread mit dem als Argument übergebenen Port.
     * @param iPort Port-Nummer
     * @return Status des Listeners nach dem Start
     */
    public static boolean startServer(int iPort)
    {
        // Each call creates a new ThdServer and overwrites the previous reference without ending
        // the old one. The status read right after start() is the value set by setStatus before
        // the thread runs.
        nsServer = new ThdServer();
        nsServer.setStatus(true, iPort);
        statusAnzeigen("Versuche Netzwerkschnittstelle zu aktivieren...");
        nsServer.start();
        // Both the menu item and the toolbar button are synchronized to the same listener status.
        jRadioButtonMessageActive.setSelected(nsServer.getStatus());
        jToggleButtonMessageActive.setSelected(nsServer.getStatus());
        return nsServer.getStatus();
    }
    
    /**
     * Startet die Dateiverbindung automatisch, wenn dies in den Einstellungen
     * festgelegt wurde.
     */
    private void autoStartFileCon()
    {
        if (userPrefs.getBoolean("autostart_file", true))
        {
            startFileCon();
        }
    }

    /**
     * Startet die Dateiverbindung zum Faxserver in einem eigenen Thread.
     */
    private void startFileCon()
    {
        // The frame is captured in a final variable because the anonymous Runnable cannot refer to
        // the outer "this".
        final Frame fParentFrame = this;

        // The connection is opened on its own thread so the Swing event thread does not block
        // while SFTP connects.
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                statusAnzeigen("SFTP-Verbindungsaufbau zu (" + userPrefs.get("faxserverip", "localhost")+ ") gestartet.");
                fcSsh.doConnect(fParentFrame, jTabbedPane1, userPrefs.get("faxserverip", "localhost"));
            }
        });
        thread.start();
    }

    /**
     * Stoppt die Dateiverbindung.
     */
    private void stopFileCon()
    {
        // The disconnect also runs off the event thread. In contrast, the exit handler calls
        // doDisconnect directly, so the program waits for it before exiting.
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                fcSsh.doDisconnect();
            }
        });
        thread.start();
    }
    
    /**
     * Automatisches Anzeigen/Ausblenden der Toolbar
     */
    private void autosetToolbarShow()
    {
        setToolbarShow(userPrefs.getBoolean("autoshow_toolbar", true));        
    }
    
    /**
     * Anzeigen/Ausblenden der Toolbar
     */
    private void setToolbarShow(boolean bShow)
    {
        jToolBar1.setVisible(bShow);
        jRadioButtonShowToolbar.setSelected(jToolBar1.isVisible());
        if(jToolBar1.isVisible())
        {
            jRadioButtonShowToolbar.setToolTipText("Toolbar verbergen.");
        }
        else
        {
            jRadioButtonShowToolbar.setToolTipText("Toolbar mit den wichtigsten Schaltflächen anzeigen.");
        }
    }
    
    /**
     * Automatisches Anzeigen/Ausblenden des Log Panels
     */
    private void autoSetLogShow()
    {
        setLogShow(userPrefs.getBoolean("autoshow_log", false));
    }
    
    /**
     * Anzeigen/Ausblenden des Log Panels
     */
    private void setLogShow(boolean bShow)
    {
        jToggleButtonViewHideLog.setSelected(bShow);
        jRadioButtonShowLog.setSelected(bShow);
        if(bShow)
        {
            jToggleButtonViewHideLog.setToolTipText("Log verbergen.");
            jRadioButtonShowLog.setToolTipText("Log verbergen.");
            // The tab is re-inserted only if it is absent, so repeated calls never add the Log
            // panel twice.
            if(jTabbedPane1.indexOfComponent(jPanelLog) <= -1)
            {
                // It is inserted at index 0 so the remove(0) in the hide branch removes this panel
                // and not the Info tab.
                jTabbedPane1.add(jPanelLog, "Log", 0);
                jTabbedPane1.setIconAt(0, imageLog);
                jTabbedPane1.setSelectedIndex(0);
            }
        }
        else //!bShow
        {
            jToggleButtonViewHideLog.setToolTipText("Log anzeigen.");
            jRadioButtonShowLog.setToolTipText("Log anzeigen.");
            if(jTabbedPane1.indexOfComponent(jPanelLog) >= 0)
            {
                // Removing the Log tab at index 0 moves a later selection down by one itself, so
                // the same remaining tab stays selected. Only a selection right after Log moves
                // onto Log first, which the removal hands back to that tab; if index 0 itself is
                // selected, the selection is left alone.
                if(jTabbedPane1.getSelectedIndex() == 1)
                {
                    jTabbedPane1.setSelectedIndex(jTabbedPane1.getSelectedIndex() - 1);
                }
                // The Log tab is assumed to always sit at index 0. setLogShow inserts it there,
                // and jbInit adds it as the first tab.
                jTabbedPane1.remove(0);
            }
        }
    }
    
    /**
     * Gibt zurück ob das Log Tab eingeblendet ist
     */
    private boolean getLogShow()
    {
        if(jTabbedPane1.indexOfComponent(jPanelLog) <= -1)
        {
            return false;
        }
        else //contains
        {
            return true;
        }
    }
    
    /**
     * Automatisches Anzeigen/Ausblenden des Info Panels
     */
    private void autoSetInfoShow()
    {
        if (!userPrefs.getBoolean("autoshow_info", true))
        {
            jTabbedPane1.remove(jPanelInfo);
        }
    }
    
    /**
     * Setzt das Flag, dass anzeigt ob der Listener läuft (bOnline = true)
     * Ermöglicht die Anpassung der Farbe der Statusbar
     * @param bOnline true = Listener läuft
     */
    public static void showStatus(boolean bOnline)
    {
        bServerOnline = bOnline;
        jRadioButtonMessageActive.setSelected(bOnline);
        jToggleButtonMessageActive.setSelected(bOnline);
        if(bOnline)
        {
            jRadioButtonMessageActive.setToolTipText("Netzverbindung für Benachrichtigungen trennen.");
            jToggleButtonMessageActive.setToolTipText("Netzverbindung für Benachrichtigungen trennen.");
        }
        else
        {
            jRadioButtonMessageActive.setToolTipText("Netzverbindung für Benachrichtigungen herstellen.");
            jToggleButtonMessageActive.setToolTipText("Netzverbindung für Benachrichtigungen herstellen.");
        }
        updateStatusBarColor();
    }
    
    /**
     * Setzt das Flag, dass anzeigt ob die Dateiverbindung besteht (bOnline = true)
     * Ermöglicht die Anpassung der Farbe der Statusbar
     * @param bOnline true = Dateiverbindung besteht
     */
    public static void showFileConStatus(boolean bOnline)
    {
        bFileConOnline = bOnline;
        jRadioButtonFileActive.setSelected(bFileConOnline);
        jToggleButtonFileCon.setSelected(bOnline);
        if(bOnline)
        {
            jRadioButtonFileActive.setToolTipText("Netzverbindung für Fax-/Sprachdateiübertragung trennen.");
            jToggleButtonFileCon.setToolTipText("Netzverbindung für Fax-/Sprachdateiübertragung trennen.");
        }
        else
        {
            jRadioButtonFileActive.setToolTipText("Netzverbindung für Fax-/Sprachdateiübertragung herstellen.");
            jToggleButtonFileCon.setToolTipText("Netzverbindung für Fax-/Sprachdateiübertragung herstellen.");
        }
        updateStatusBarColor();
    }
    
    /**
     * Aktualisiert den Hintergrund der Statusbar je nachdem ob keine, eine oder
     * beide Verbindungen bestehen.
     */
    private static void updateStatusBarColor()
    {
        // Non-short-circuit operators are used on booleans, which gives the same result as && and
        // ||. Both online gives green, exactly one gives orange, and none gives red.
        if(bServerOnline & bFileConOnline)
        {
            statusBar.setBackground(cGood); //gut, alles verbunden
        }
        else if(bServerOnline | bFileConOnline)
        {
            statusBar.setBackground(cPartial); //nur ein Teil verbunden        
        }
        else
        {
            statusBar.setBackground(cBad); //schlecht, nichts verbunden
        }
    }
    
    /**
     * Aktiviert / Deaktiviert die Buttons der Dateiverbindung
     * @param bFileConChanging: true --> Deaktivieren
     */
    public static void setFileConChanging(boolean bFileConChanging)
    {
        // While a file connection change is in progress, both controls are disabled so the user
        // cannot start a second change in parallel.
        jRadioButtonFileActive.setEnabled(!bFileConChanging);
        jToggleButtonFileCon.setEnabled(!bFileConChanging);
    }
    
    /**
    * Aktiviert / Deaktiviert die Buttons der Benachrichtigungsverbindung
    * @param bNetServerChanging: true --> Deaktivieren
    */
    public static void setNetServerChanging(boolean bNetServerChanging)
    {
        jRadioButtonMessageActive.setEnabled(!bNetServerChanging);
        jToggleButtonMessageActive.setEnabled(!bNetServerChanging);
    }
    
    /**
     * Zeigt den übergebenen String mit Datum und Uhrzeit in der Logansicht und
     * in der Statusleiste des Hauptfensters an.
     * "[dd.MM.yyyy HH:mm:ss] Statustext"
     * @param sStatus Logmeldung
     */
    public synchronized static void statusAnzeigen(String sStatus)
    {
        // The log line format is "[dd.MM.yyyy HH:mm:ss] text". For 5 March at 9:07:03 this gives
        // "[05.03.2024 09:07:03] ".
        GregorianCalendar cal = new GregorianCalendar();
        //Aktuelles Systemdatum und Uhrzeit anhängen
        jTextAreaLog.append("[" + addZero(cal.get(Calendar.DAY_OF_MONTH)) 
                                + "." 
                                + addZero(cal.get(Calendar.MONTH)+1) 
                                + "." 
                                + cal.get(Calendar.YEAR));
        jTextAreaLog.append(" " + addZero(cal.get(Calendar.HOUR_OF_DAY)) 
                                + ":" 
                                + addZero(cal.get(Calendar.MINUTE)) 
                                + ":" 
                                + addZero(cal.get(Calendar.SECOND))
                                + "] ");
        // Every log line ends in CRLF regardless of the operating system, and this text is written
        // unchanged by saveLogAs.
        jTextAreaLog.append(sStatus + "\r\n");
        // The status bar shows only the latest message, without a timestamp.
        statusBar.setText(sStatus);
    }
    
    /**
     * Stellt Zahlen kleiner 10 eine "0" voran.
     * @param iNumber Zahl
     * @return String mit Zahl
     */
    private static String addZero(int iNumber)
    {
        // Only values 0–9 get a leading zero, so two-digit values are unchanged. For example 7
        // becomes "07" and 12 becomes "12".
        if(iNumber <= 9)
        {
            return "0" + iNumber;
        }
        return iNumber + "";
    }

    /**
     * Log als Textdatei im HOME-Verzeichnis des Benutzers speichern
     */
    void saveLog()
    {
        // The path is the home directory plus the platform separator, for example
        // "/home/name/FaxgateClient.txt". Any existing file is overwritten.
        File fLogfile = new File(System.getProperty("user.home") + System.getProperty("file.separator") +"FaxgateClient.txt");
        saveLogAs(fLogfile);
    }

    /**
     * Log als Textdatei in die übergebene Datei speichern
     * @param fLogfile: Datei-Objekt, in das das Log gespeichert werden soll
     */
    void saveLogAs(File fLogfile)
    {
        // FileWriter uses the platform default encoding. The file is closed also when write
        // throws; only the status bar reports the error, not the log.
        try (FileWriter fwOut = new FileWriter(fLogfile))
        {
            String sText = jTextAreaLog.getText();
            fwOut.write(sText);
            statusBar.setText("Gespeichert in " + fLogfile);
        }
        catch (IOException e)
        {
            statusBar.setText("Fehler beim Speichern von " + fLogfile);
        }
    }
  
    /**
     * Programm wird beendet
     * @param e
     */
    void jMenuFileExit_actionPerformed(ActionEvent e)
    {
        try 
        {
            // The listener may never have been started if autostart is disabled, so nsServer can
            // be null here.
            if(nsServer != null )
            {
                nsServer.end();
            }
        }
        catch (IOException  ex)
        {
        }

        // The SFTP connection is closed synchronously before System.exit ends the process.
        fcSsh.doDisconnect();
        System.exit(0);
    }
    
    /**
     * Optionen-Menü wird angezeigt
     * @param e
     */
    void jMenuFileOptions_actionPerformed(ActionEvent e)
    {
        //Dialogfenster initialisieren
        DiaOptions dlg = new DiaOptions(this);

        //Größe des Dialogs holen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // The dialog is centered over the main window. For a 550×350 frame at (100,100) and a
        // 300×200 dialog, this gives (225,175).
        int posX = (frmSize.width - dlgSize.width) / 2 + loc.x;
        int posY = (frmSize.height - dlgSize.height) / 2 + loc.y;

        //Dialog nicht aus dem Bildschirm tragen lassen
        if((posX + dlgSize.width) > screenSize.width)
        {
            posX = screenSize.width - dlgSize.width;
        }

        // The bottom is only clamped while posY is positive. Negative values are corrected by the
        // posY < 0 check below.
        if(((posY + dlgSize.height) > screenSize.height) & posY > 0)
        {
            posY = screenSize.height - dlgSize.height;
        }

        // The clamping to 0 comes last, so if the dialog is larger than the screen its top-left
        // corner stays visible.
        if(posX < 0)
        {
            posX = 0;
        }

        if(posY < 0)
        {
            posY = 0;
        }

        //Position setzen
        dlg.setLocation(posX, posY);

        //Dialog anzeigen
        dlg.pack();
        dlg.setVisible(true);
    }
   
    /**
     * Über Ansicht-Menü das Log ein- und ausblenden
     * @param e
     */
    void jRadioButtonShowLog_actionPerformed(ActionEvent e)
    {
        setLogShow(!getLogShow());
    }
    
    /**
     * Über Ansicht-Menü die Toolbar ein- und ausblenden
     * @param e
     */
    void jRadioButtonShowToolbar_actionPerformed(ActionEvent e)
    {
        setToolbarShow(!jToolBar1.isVisible());
    }
      
    /**
     * Über Netzwerk-Menü Benachrichtigungsverbindung ein- und ausschalten
     * @param e
     */
    void jRadioButtonMessageActive_actionPerformed(ActionEvent e)
    {
        // isSelected already reflects the click, so true means the user asked to connect. The item
        // is reset until the listener confirms its status through startServer or showStatus.
        if(jRadioButtonMessageActive.isSelected())
        {
            jRadioButtonMessageActive.setSelected(false);
            startServer(userPrefs.getInt("port", 50000));
        }
        else
        {
            jRadioButtonMessageActive.setSelected(true);
            statusAnzeigen("Versuche Netzwerkschnittstelle zu deaktivieren...");
            try
            {
                nsServer.end();
            }
            catch(IOException ex)
            {
                statusAnzeigen("Fehler beim Schließen der Netzwerkschnittstelle, noch Verbindungen aktiv?");
            }
        }
    }
    
    /**
     * Über Netzwerk-Menü Sftp-Verbindung zum Faxserver ein- und
     * ausschalten
     * @param e
     */
    void jRadioButtonFileActive_actionPerformed(ActionEvent e)
    {
        // true means the user asked to connect. The item is reset here and only becomes selected
        // when showFileConStatus reports an open connection.
        if(jRadioButtonFileActive.isSelected())
        {
            jRadioButtonFileActive.setSelected(false);
            startFileCon();
        }
        else
        {
            jRadioButtonFileActive.setSelected(true);
            stopFileCon();
        }
    }
    
/**
 * Anleitung anzeigen
 * @param e
 */
    void jMenuHelpManual_actionPerformed(ActionEvent e)
    {
        ClaMain.showHelp("content");
    }

    /**
     * CUPS-Server im Browser aus den Einstellungen aufrufen, ggf. mit zusätzlichem
     * Browserparameter.
     * @param e
     */
    void jMenuHelpCUPS_actionPerformed(ActionEvent e)
    {
        // An empty browser_param means the browser is started with only the URL. Otherwise the
        // parameter is passed as its own argument before the URL. Passing an empty string would
        // add an empty argument.
        if(userPrefs.get("browser_param", "").equals(""))
        {
            // Port 631 is the standard CUPS web interface port on the fax server host.
            String[] sBrowserExec = {userPrefs.get(sBrowser, ""),
                                        "http://" + userPrefs.get("faxserverip", "localhost") + ":631/"};
            try
            {
                // The argument array form hands over each element as a separate argument, so
                // addresses containing spaces do not break the command line.
                Runtime.getRuntime().exec(sBrowserExec);
            }
            catch(IOException ex)
            {
                statusAnzeigen("Fehler beim Ausführen des Befehls: (" + sBrowserExec[0] + " " + sBrowserExec[1] + ")");
            }
        }
        else
        {
            String[] sBrowserExec = {userPrefs.get(sBrowser, ""),
                                        userPrefs.get("browser_param", ""),
                                        "http://" + userPrefs.get("faxserverip", "localhost") + ":631/"};
            try
            {
               Runtime.getRuntime().exec(sBrowserExec);
            }
            catch(IOException ex)
            {
                statusAnzeigen("Fehler beim Ausführen des Befehls: (" + sBrowserExec[0] + " "
                                    + sBrowserExec[1] + " " + sBrowserExec[2] + ")");
            }
        }
    }

    /**
     * Homepage im Browser aus den Einstellungen aufrufen, ggf. mit zusätzlichem
     * Browserparameter.
     * @param e
     */
    void jMenuHelpHomepage_actionPerformed(ActionEvent e)
    {
        // The same argument logic applies as for the CUPS call, but with the fixed homepage URL.
        if(userPrefs.get("browser_param", "").equals(""))
        {
            String[] sBrowserExec = {userPrefs.get(sBrowser, ""), sURL};
            try
            {
                Runtime.getRuntime().exec(sBrowserExec);
            }
            catch(IOException ex)
            {
                statusAnzeigen("Fehler beim Ausführen des Befehls: (" + sBrowserExec[0] + " " + sBrowserExec[1] + ")");
            }
        }
        else
        {
            String[] sBrowserExec = {userPrefs.get(sBrowser, ""),
                                        userPrefs.get("browser_param", ""),
                                        sURL};
            try
            {
                Runtime.getRuntime().exec(sBrowserExec);
            }
            catch(IOException ex)
            {
                statusAnzeigen("Fehler beim Ausführen des Befehls: (" + sBrowserExec[0] + " "
                                    + sBrowserExec[1] + " " +sBrowserExec[2] + ")");
            }
        }
    }
    
    /**
     * Dialog "Info" wird angezeigt
     * @param e
     */
    void jMenuHelpAbout_actionPerformed(ActionEvent e)
    {
        //Dialogfenster initialisieren
        DiaInfo dlg = new DiaInfo(this);

        //Größe des Dialogs holen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // The dialog is centered the same way as the options dialog, with the same clamping to the
        // screen.
        int posX = (frmSize.width - dlgSize.width) / 2 + loc.x;
        int posY = (frmSize.height - dlgSize.height) / 2 + loc.y;

        //Dialog nicht aus dem Bildschirm tragen lassen
        if((posX + dlgSize.width) > screenSize.width)
        {
            posX = screenSize.width - dlgSize.width;
        }

        if(((posY + dlgSize.height) > screenSize.height) & posY > 0)
        {
            posY = screenSize.height - dlgSize.height;
        }

        if(posX < 0)
        {
            posX = 0;
        }

        if(posY < 0)
        {
            posY = 0;
        }

        //Position setzen
        dlg.setLocation(posX, posY);

        //Dialog anzeigen
        dlg.pack();
        dlg.setVisible(true);
    }
    
    /**
     * Log als Textdatei im HOME-Verzeichnis des Benutzers speichern (nach Rechtsklick)
     * @param e
     */
    void jKontextMenuSave_actionPerformed(ActionEvent e)
    {
        saveLog();
    }

    /**
     * Auswahl im Log in Zwischenablage kopieren (nach Rechtsklick)
     * @param e
     */    
    void jKontextMenuCopy_actionPerformed(ActionEvent e)
    {
        jTextAreaLog.copy();
    }
  
    /**
     * Alles in Zwischenablage kopieren (nach Rechtsklick)
     * @param e
     */
    void jKontextMenuCopyAll_actionPerformed(ActionEvent e)
    {
        jTextAreaLog.selectAll();
        jTextAreaLog.copy();
    }
    
    /**
     * Dateiauswahldialog "Speichern" anzeigen um Log als beliebige Textdatei zu speichern
     * @param e
     */
    void jKontextMenuSaveAs_actionPerformed(ActionEvent e)
    {
        // Only a relative file name is preselected, so the chooser starts in its default
        // directory.
        File logfile  = new File("FaxgateClient.txt");
        JFileChooser jFileChooser1 = new JFileChooser();
        jFileChooser1.setSelectedFile(logfile);

        if(jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            saveLogAs(jFileChooser1.getSelectedFile());
        }
    }
   
    /**
     * Hilfe für das Log anzeigen
     * @param e
     */
    void jKontextMenuHelp_actionPerformed(ActionEvent e)
    {
        ClaMain.showHelp("pic_log");
    }
    
    /**
     * Bei Rechtsklick auf das Log das Kontextmenü anzeigen
     * @param e
     */
    void jTextAreaLog_mouseClicked(MouseEvent e)
    {
        // The popup is attached to the log area only while it is shown and is detached again right
        // after. So it never stays in the log area's component tree between clicks.
        jTextAreaLog.add(jPopupMenu1);

        // Only a modifier mask of exactly BUTTON3_MASK (the right button) opens the menu.
        // Holding Shift or Ctrl during the right click changes the mask, so no menu appears.
        switch(e.getModifiers()) //Bei Rechts-Mausklick
        {
            case MouseEvent.BUTTON3_MASK:
                jPopupMenu1.show(jTextAreaLog, e.getX(),e.getY());
            break;
        }
        jTextAreaLog.remove(jPopupMenu1);
    }
    
    /**
     * Overridden so we can exit when window is closed
     * @param e
     */
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        // The superclass handles the event first. Then WINDOW_CLOSING runs the same shutdown path
        // as the "Beenden" menu item, passing null as the event.
        super.processWindowEvent(e);

        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            // The exit handler never reads its event argument, so null is allowed here.
            jMenuFileExit_actionPerformed(null);
        }
    }
    
    /**
     * Über Toolbar Log ein- und ausblenden
     * @param e
     */
    void jToggleButtonViewHideLog_actionPerformed(ActionEvent e)
    {
        // The toggle button has already flipped itself before this handler runs. This undoes that
        // flip, and setLogShow then sets the final state from whether the Log tab is actually
        // present.
        jToggleButtonViewHideLog.setSelected(!jToggleButtonViewHideLog.isSelected());
        setLogShow(!getLogShow());
    }
    
    /**
     * Über Toolbar Sftp-Verbindung zum Faxserver ein- und ausschalten
     * @param e
     */    
    void jToggleButtonFileCon_actionPerformed(ActionEvent e)
    {
        // This reverts the automatic toggle flip. The real state is set later by showFileConStatus
        // once the connection attempt reports back. The radio menu item, not the button, decides
        // start versus stop.
        jToggleButtonFileCon.setSelected(!jToggleButtonFileCon.isSelected());
        if(jRadioButtonFileActive.isSelected())
        {
            stopFileCon();
        }
        else
        {
            startFileCon();
        }
    }

    /**
     * Über Toolbar Benachrichtigungsverbindung ein- und ausschalten
     * @param e 
     */
    void jToggleButtonMessageActive_actionPerformed(ActionEvent e)
    {
        // This reverts the automatic flip. The selection is set by startServer or showStatus from
        // the listener's real status. The radio menu item decides whether to stop or start.
        jToggleButtonMessageActive.setSelected(!jToggleButtonMessageActive.isSelected());
        if(jRadioButtonMessageActive.isSelected())
        {
            statusAnzeigen("Versuche Netzwerkschnittstelle zu deaktivieren...");
            try
            {
                nsServer.end();
            }
            catch(IOException ex)
            {
                statusAnzeigen("Fehler beim Schließen der Netzwerkschnittstelle, noch Verbindungen aktiv?");
            }
        }
        else
        {
            startServer(userPrefs.getInt("port", 50000));
        }
    }
    
    /**
     * Über Toolbar Anleitung anzeigen
     * @param e
     */
    void jButtonHelp_actionPerformed(ActionEvent e)
    {
        ClaMain.showHelp("content");
    }
    
    /**
     * Über den Button "Ausblenden" im Info Tab die Kurzinfo dauerhaft ausblenden
     * @param e
     */
    void jButtonHide_actionPerformed(ActionEvent e)
    {
        jTabbedPane1.remove(jPanelInfo);
        // The preference is stored, so the Info tab stays hidden at later starts until it is
        // turned back on in the options.
        userPrefs.putBoolean("autoshow_info", false);
    }
    
    /**
     * Hilfe zur Kurzinfo anzeigen
     * @param e
     */
    void jButtonHelpInfo_actionPerformed(ActionEvent e)
    {
        ClaMain.showHelp("shortinfo");
    }
}
