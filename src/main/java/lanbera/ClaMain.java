package lanbera;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import snoozesoft.systray4j.SysTrayMenu;
import snoozesoft.systray4j.SysTrayMenuEvent;
import snoozesoft.systray4j.SysTrayMenuIcon;
import snoozesoft.systray4j.SysTrayMenuItem;
import snoozesoft.systray4j.SysTrayMenuListener;

public class ClaMain implements SysTrayMenuListener
{
    // Hier die Objekte "Preferences" erzeugen:
    private static ClaPreferences myPrefs = new ClaPreferences();
    /**
     * Both preference nodes are taken once at class load, so main and the constructor read values
     * that ClaPreferences has already initialised.
     */
    private static Preferences defaultPrefs = myPrefs.getDefaultPrefs(), userPrefs = myPrefs.getUserPrefs();
    private static ProCapiErrors capiErrors = new ProCapiErrors();
    private static FrmHelp helpFrame;

    private static FrmMain frame;
    /** Held here, since the logging framework keeps loggers only weakly and would forget the level. */
    private static Logger theLog;

    private SysTrayMenu stMenu;
    private SysTrayMenuIcon stmIcon;

    public ClaMain() {
        frame = new FrmMain();
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses the preferred size because pack() runs only after the location is set: the window
        // is then made at its place, and the toolkit cannot set it back to 0,0 while it handles
        // the window's first resize (seen without a window manager).
        Dimension frameSize = frame.getPreferredSize();
        // The frame size is clamped to the screen so the centring offsets below never go negative.
        if (frameSize.height > screenSize.height) {
          frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
          frameSize.width = screenSize.width;
        }
        frame.setLocation
            ( (screenSize.width - frameSize.width) / 2
            , (screenSize.height - frameSize.height) / 2
            );
        frame.pack();
        if (userPrefs.getBoolean("use_systray", false))
        {

            String sExtension = ".png";
            // A missing os.name property counts as Windows, which selects the .ico tray image;
            // every other system gets .png.
            if (System.getProperty("os.name", "Windows").startsWith("Windows")) {
                sExtension = ".ico";
            }
            stmIcon = new SysTrayMenuIcon(ClaMain.class.getResource("images/pinguinfaxtray"+sExtension));
            stmIcon.addSysTrayMenuListener(this);
            createMenu();
        }
        // The frame starts hidden only when the tray icon is in use and autohide is set, so the
        // window can always be reached from the tray.
        if (!(userPrefs.getBoolean("use_systray", false) &
              userPrefs.getBoolean("autohide_onstartup", false)
             ))
        {
            frame.setVisible(true);
        }
    }

    public static FrmMain getHauptframe(){
        return frame;
    }

    public static Preferences getDefaulPreferences(){
        return defaultPrefs;
    }

    public static Preferences getUserPreferences(){
        return userPrefs;
    }


    public static boolean setPreferences(Preferences newPrefs){
        return myPrefs.setPrefs(newPrefs);
    }

    public static Properties getCapiErrors(){
        return capiErrors.getCapiErrors();
    }
    /** Funktion zum anzeigen der Hilfe */
    public static void showHelp(final String sLink){
        // The first call builds the help window on the Swing thread, which also lays out its page
        // as it loads; later calls reuse it and only scroll to the link and bring it forward.
        if (ClaMain.helpFrame == null){
            Runnable help = new Runnable() {
                public void run()
                {
                    // A second request made before the first one ran finds the window built.
                    if (ClaMain.helpFrame != null) { showHelp(sLink); return; }
                    ClaMain.helpFrame = new FrmHelp(sLink);
                    ClaMain.setHelpPos(true);
                    // Packed after it is placed, as the main window is.
                    ClaMain.helpFrame.pack();
                    ClaMain.helpFrame.setVisible(true);
                }
            };
            // Hilfe anzeigen
            SwingUtilities.invokeLater(help);
        } else {
            // Hilfe zum fraglichen Link scrollen
            ClaMain.helpFrame.scrollToLink(sLink);
            // Hilfefenster vor das Hauptfenster bringen
            if (ClaMain.helpFrame.isShowing()){
                // A minimised help window is restored.
                if (ClaMain.helpFrame.getState()==Frame.ICONIFIED){ClaMain.helpFrame.setState(Frame.NORMAL);}
            }else{
                ClaMain.setHelpPos(false);
                ClaMain.helpFrame.setVisible(true);
            }
        }
    }

    /**
     * Places the help window beside the main frame on whichever side has more free screen width,
     * vertically centred on it. A new window has no size yet, so its preferred size is used.
     */
    private static void setHelpPos(boolean bIsNew){
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension helpfrmSize;
        if(bIsNew){
            helpfrmSize = ClaMain.helpFrame.getPreferredSize();
        }else{
            helpfrmSize = ClaMain.helpFrame.getSize();
        }
        Dimension mainfrmSize = ClaMain.frame.getSize();
        Point loc = ClaMain.frame.getLocation();
        int posX, posY;

        posY = (mainfrmSize.height - helpfrmSize.height) / 2 + loc .y;
        int widthSpace = screenSize.width - loc.x - mainfrmSize.width;
        // Example: a 1280 wide screen with the main frame at x=100 and 600 wide leaves 580 free on
        // the right, which is at least 100, so help goes at x=700.
        if (widthSpace >= loc.x){
            posX = loc .x + mainfrmSize.width;
        }else{
            posX = loc.x - helpfrmSize.width;
        }
        if (posX > screenSize.width - helpfrmSize.width) {
          posX = screenSize.width - helpfrmSize.width;
        }
        // The bottom edge is pulled up only when the top is below 0; a window taller than the
        // screen is then pinned to 0 by the check after.
        if (posY + helpfrmSize.height > screenSize.height
            & posY > 0){
            posY = screenSize.height - helpfrmSize.height;
        }
        if (posX < 0){posX = 0;}
        if (posY < 0){posY = 0;}
        ClaMain.helpFrame.setLocation(posX, posY);
    }

    public void menuItemSelected(SysTrayMenuEvent e) {
      if(e.getActionCommand().equals("exit")) { frame.jMenuFileExit_actionPerformed(null); }
      else if(e.getActionCommand().equals("about")) { frame.jMenuHelpAbout_actionPerformed(null); }
    }

    /**
     * stMenu exists only when the tray is enabled, and this listener is registered only then, so
     * it is never null here.
     */
    public void iconLeftClicked(SysTrayMenuEvent e) {
        if(frame.isVisible()) {
            frame.setVisible(false);
            stMenu.setToolTip("FaxgateClient wiederherstellen.");
        } else {
            frame.setVisible(true);
            stMenu.setToolTip("FaxgateClient in den Systray.");
        }
    }

    public void iconLeftDoubleClicked(SysTrayMenuEvent e) {}

    private void createMenu() {
      //Exit
      SysTrayMenuItem stmiExit = new SysTrayMenuItem("Beenden", "exit");
      stmiExit.addSysTrayMenuListener(this);

      //Über
      SysTrayMenuItem stmiAbout = new SysTrayMenuItem("Programminfo...", "about");
      stmiAbout.addSysTrayMenuListener(this);

      //Main
      stMenu = new SysTrayMenu(stmIcon, "FaxgateClient in den Systray.");

      stMenu.addItem(stmiExit);
      stMenu.addSeparator();
      stMenu.addItem(stmiAbout);
    }

    public static void main(String[] args) {

        theLog = Logger.getLogger("com.sshtools");
        // Switches off logging from the com.sshtools libraries.
        theLog.setLevel(Level.OFF);

        try{
            // The program cannot run without this security manager and exits with status 1 if it
            // cannot be installed.
            System.setSecurityManager(new SmSecurityManager());
        }catch(Exception ex){
            System.out.print(
                    "Der SecurityManager konnte nicht geladen werden,"+
                    " Programm wird beendet!"
                );
            System.exit(1);
        }
        try {
            // The stored value "defaultLaf" selects the platform look and feel; anything else is
            // used as a look-and-feel class name. On failure only the stack trace is printed and
            // the default look stays.
            String laf = userPrefs.get("laf", "defaultLaf");
            if ( laf.equals("defaultLaf") )
              UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            else
              UIManager.setLookAndFeel(laf);
          }
        catch(Exception e) {
            e.printStackTrace();
          }

        new ClaMain();
    } //main

//Ende der Klasse
}
