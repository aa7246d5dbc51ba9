/*
 * Checks that a preference XML in the working folder is imported when the system preference node
 * cannot be written. TestEnv.init supplies throwaway preference roots; the test blocks the system
 * folder, writes FaxgateClient.xml, builds a ClaPreferences and then reads the user node.
 */
package lanbera;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.prefs.Preferences;

import org.junit.Test;

/** Without a writable system node, FaxgateClient.xml in the working folder is imported. */
public class PrefsImportTest {

    @Test
    public void xmlImportedWhenSystemNodeCannotBeWritten() throws Exception {
        File root = TestEnv.init();
        // a file where the system preference folder should be: nothing can be written there
        File sys = new File(root, "system/.systemPrefs");
        // Delete works because init left this folder empty; the plain file put in its place keeps
        // anything from being stored under it.
        Files.delete(sys.toPath());
        Files.createFile(sys.toPath());
        File xml = new File("FaxgateClient.xml");
        Files.writeString(xml.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<!DOCTYPE preferences SYSTEM \"http://java.sun.com/dtd/preferences.dtd\">"
                + "<preferences EXTERNAL_XML_VERSION=\"1.0\"><root type=\"user\"><map/>"
                + "<node name=\"faxgateclient\"><map><entry key=\"preferences_set\" value=\"true\"/>"
                + "<entry key=\"faxserverip\" value=\"imported.example\"/></map></node></root></preferences>");
        try {
            new ClaPreferences();
        } finally {
            xml.delete();
        }
        Preferences user = Preferences.userRoot().node("faxgateclient");
        assertEquals("imported.example", user.get("faxserverip", null));
        // The imported file has no browser_lin, and it stays unset, so the user defaults were not
        // written on top of the import.
        assertNull(user.get("browser_lin", null));
    }
}
