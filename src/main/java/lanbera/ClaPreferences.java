/*
 * Opens a "faxgateclient" preference node under the system root and one under the user root, and
 * the constructor makes sure each node holds a full set of settings. System defaults are written
 * first if that node is not yet marked. The user node is then filled in one of three ways: copied
 * from a marked system node, imported from FaxgateClient.xml in the working directory, or given
 * the built-in defaults. The "preferences_set" flag marks a node as initialised, and setPrefs
 * stamps it when other code saves settings.
 */
package lanbera;

import java.io.FileInputStream;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/** ClaPreferences is responsible for every aspect dealing with the initialization of preferences. It reads the preferences from the tree and writes them on the request of other classes.
 */
public class ClaPreferences {

    /**
     * Both nodes must be assigned before initPreferences reads them. setDefaultPreferences returns
     * the node it was given, so reassigning a field through it keeps the same node.
     */
    private Preferences defaultPrefs, userPrefs;
    public ClaPreferences(){
        // Writing to the system tree may be refused without elevated rights; initPreferences
        // catches that failure and carries on.
        defaultPrefs = Preferences.systemRoot().node("faxgateclient");
        userPrefs = Preferences.userRoot().node("faxgateclient");
        initPreferences();
    }

    public Preferences getDefaultPrefs(){
        try{
            return defaultPrefs;
        }catch(NullPointerException ex){
            initPreferences();
            return defaultPrefs;
        }
    }

    public Preferences getUserPrefs(){
        try{
            return userPrefs;
        }catch(NullPointerException ex){
            initPreferences();
            return userPrefs;
        }
    }

    /**
     * Stamping the flag makes the user check in initPreferences true on the next start, so saved
     * settings are never overwritten by import or defaults. sync writes and re-reads the node; any
     * exception prints a message and returns false instead of propagating.
     */
    public boolean setPrefs(Preferences newPrefs){
        try{
            newPrefs.putBoolean("preferences_set", true);
            newPrefs.sync();
            return true;
        }catch(Exception ex){
            System.out.println("Fehler beim Schreiben der Einstellungen.");
            return false;
        }
    }

    private void initPreferences(){
        // Read before the try so that the catch knows whether this call was the one that wrote the
        // defaults.
        boolean bSysSet = defaultPrefs.getBoolean("preferences_set",false);
        try{
            if (!bSysSet){
                defaultPrefs = setDefaultPreferences(defaultPrefs);
            }
            // Flushes even when the node was already set, so a read-only system tree always lands
            // in the catch.
            defaultPrefs.flush();
        }
        catch(Exception ex){
            System.out.println("Kein Schreibzugriff auf die systemweiten Einstellungen!");
            // Defaults that could not be stored do not count, so the XML import below still runs.
            if (!bSysSet) defaultPrefs.remove("preferences_set");
        }

        // An already initialised user node is left untouched and is not flushed here.
        if (!userPrefs.getBoolean("preferences_set",false)){
            // Example: on a first run without write access, the system flag was removed above, so
            // the XML import is tried next; if an administrator once stored the defaults, the flag
            // is true and the settings are copied instead.
            if (!defaultPrefs.getBoolean("preferences_set",false)){
                try{ //Try zu: faxgateclient.xml importieren!

                    // Closed also when the import throws on a malformed file.
                    try (FileInputStream defPrefsIn = new FileInputStream("FaxgateClient.xml")) {
                        // importPreferences is static in java.util.prefs, so the XML document
                        // itself names the tree and nodes it fills; calling it through userPrefs
                        // does not tie the import to this node.
                        userPrefs.importPreferences(defPrefsIn);
                    }
                    userPrefs.flush();
                }
                catch(Exception e){System.out.println("Fehler beim Initialisieren der Einstellungen! Lade eincompilierte Standards.");
                // A missing file, malformed XML or a failed flush all fall back to the built-in
                // defaults in the user node.
                userPrefs = setDefaultPreferences(userPrefs);}
            }
            else{
                copySysToUser();
            }
            try{
                // Whichever branch ran, its in-memory writes become durable only here; if they
                // cannot be stored, the process ends with status 1.
                userPrefs.flush();
            } catch (BackingStoreException ex) {
                System.out.println("Fataler Fehler. Die Benutzereinstelluengen konnten nicht gespeichert werden. Das Programm wird beendet.");
                System.exit(1);
            }
        }
    }

    /**
     * The fallbacks here match setDefaultPreferences, except that spool_dir and user_dir are not
     * copied.
     */
    private void copySysToUser(){
        // Runs only when the system flag is true, so the user node is marked as initialised too.
        userPrefs.putBoolean( "preferences_set", defaultPrefs.getBoolean("preferences_set", false));

        userPrefs.put( "faxserverip", defaultPrefs.get("faxserverip", "faxserver"));
        // Each fallback applies only when the key is absent from the system node.
        userPrefs.putInt( "faxserverport", defaultPrefs.getInt("faxserverport", 22));
        userPrefs.putInt( "port", defaultPrefs.getInt("port", 50000));
        userPrefs.put( "def_user", defaultPrefs.get("def_user", ""));
        userPrefs.putBoolean( "autostart_messages", defaultPrefs.getBoolean("autostart_messages", true));
        userPrefs.putBoolean( "autostart_file", defaultPrefs.getBoolean("autostart_file", false));
        userPrefs.putBoolean( "autoshow_log", defaultPrefs.getBoolean("autoshow_log", false));
        userPrefs.putBoolean( "autoshow_toolbar", defaultPrefs.getBoolean("autoshow_toolbar", true));
        userPrefs.putBoolean( "autoshow_info", defaultPrefs.getBoolean("autoshow_info", true));
        userPrefs.putBoolean( "update_client_ip_port", defaultPrefs.getBoolean("update_client_ip_port", false));
        userPrefs.putBoolean( "use_systray", defaultPrefs.getBoolean("use_systray", false));
        userPrefs.putBoolean( "autohide_onstartup", defaultPrefs.getBoolean("autohide_onstartup", false));
        userPrefs.put( "viewer_lin", defaultPrefs.get("viewer_lin", "sffview"));
        userPrefs.put( "viewer_mac", defaultPrefs.get("viewer_mac", "open"));
        userPrefs.put( "viewer_win", defaultPrefs.get("viewer_win", "sffview.exe"));
        userPrefs.put( "viewer_param", defaultPrefs.get("viewer_param", ""));
        userPrefs.put( "browser_lin", defaultPrefs.get("browser_lin", "konqueror"));
        userPrefs.put( "browser_mac", defaultPrefs.get("browser_mac", "open"));
        userPrefs.put( "browser_win", defaultPrefs.get("browser_win", "explorer.exe"));
        userPrefs.put( "browser_param", defaultPrefs.get("browser_param", ""));
        userPrefs.putBoolean( "ask_number", defaultPrefs.getBoolean("ask_number", true));
        userPrefs.putBoolean( "snd", defaultPrefs.getBoolean("snd", true));
        userPrefs.putBoolean( "del", defaultPrefs.getBoolean("del", true));
        userPrefs.putBoolean( "ini", defaultPrefs.getBoolean("ini", false));
        userPrefs.putBoolean( "res", defaultPrefs.getBoolean("res", false));
        userPrefs.putBoolean( "fai", defaultPrefs.getBoolean("fai", true));
        userPrefs.putBoolean( "suc", defaultPrefs.getBoolean("suc", true));
        userPrefs.putBoolean( "fwa", defaultPrefs.getBoolean("fwa", false));
        userPrefs.putBoolean( "fem", defaultPrefs.getBoolean("fem", true));
        userPrefs.putBoolean( "fan", defaultPrefs.getBoolean("fan", false));
        userPrefs.putBoolean( "fbr", defaultPrefs.getBoolean("fbr", false));
        userPrefs.putBoolean( "vem", defaultPrefs.getBoolean("vem", true));
        userPrefs.putBoolean( "ign", defaultPrefs.getBoolean("ign", false));
        userPrefs.putBoolean( "vwa", defaultPrefs.getBoolean("vwa", false));
        userPrefs.putBoolean( "van", defaultPrefs.getBoolean("van", false));
        userPrefs.putBoolean( "vbr", defaultPrefs.getBoolean("vbr", false));
    }

    /**
     * Writes the flag and every built-in value into the given node and returns that same node. It
     * does not flush; callers do that, and only a flush makes the values persistent.
     */
    private Preferences setDefaultPreferences(Preferences pDef){
        // Until a flush succeeds, the flag exists only in memory, which is why initPreferences
        // removes it again when the system flush fails.
        pDef.putBoolean("preferences_set", true);

        pDef.put( "faxserverip", "faxserver");
        pDef.putInt( "faxserverport", 22);
        pDef.putInt( "port", 50000);
        pDef.put( "def_user", "");
        pDef.putBoolean( "autostart_messages", true);
        pDef.putBoolean( "autostart_file", false);
        pDef.putBoolean( "autoshow_log", false);
        pDef.putBoolean( "autoshow_toolbar", true);
        pDef.putBoolean( "autoshow_info", true);
        pDef.putBoolean( "update_client_ip_port", false);
        pDef.putBoolean( "use_systray", false);
        pDef.putBoolean( "autohide_onstartup", false);
        // The two spool paths are set only here, so a user node filled by copySysToUser does not
        // receive them.
        pDef.put( "spool_dir", "/var/spool/capisuite/");
        pDef.put( "user_dir", "/var/spool/capisuite/users/");
        pDef.put( "viewer_lin", "sffview");
        pDef.put( "viewer_mac", "open");
        pDef.put( "viewer_win", "sffview.exe");
        pDef.put( "viewer_param", "");
        pDef.put( "browser_lin", "konqueror");
        pDef.put( "browser_mac", "open");
        pDef.put( "browser_win", "explorer.exe");
        pDef.put( "browser_param", "");
        pDef.putBoolean( "ask_number", true);
        pDef.putBoolean( "snd", true);
        pDef.putBoolean( "del", true);
        pDef.putBoolean( "ini", false);
        pDef.putBoolean( "res", false);
        pDef.putBoolean( "fai", true);
        pDef.putBoolean( "suc", true);
        pDef.putBoolean( "fwa", false);
        pDef.putBoolean( "fem", true);
        pDef.putBoolean( "fan", false);
        pDef.putBoolean( "fbr", false);
        pDef.putBoolean( "vem", true);
        pDef.putBoolean( "ign", false);
        pDef.putBoolean( "vwa", false);
        pDef.putBoolean( "van", false);
        pDef.putBoolean( "vbr", false);
        return pDef;
    }
}
//end class
