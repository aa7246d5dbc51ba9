/*
 * Runs the keyboard-interactive login: auth_methode is set to 2 before the frame starts, the file
 * connection is toggled on, and the dialog is answered with the password. The test then expects
 * the four file tabs and disconnects.
 */
package lanbera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.sshtools.common.authentication.KBIRequestHandlerDialog;

/** The file connection with keyboard-interactive login (auth_methode 2) against the stand-in's OpenSSH and PAM. */
public class KbiLoginTest {

    @Test
    public void keyboardInteractiveLoginBuildsTheTabs() throws Exception {
        TestEnv.init();
        // The preference is written before startForFiles so that the new connection uses it.
        ClaMain.getUserPreferences().putInt("auth_methode", 2);
        FrmMain f = SshTestUtil.startForFiles();
        // The click is queued so this thread can wait, for up to twenty seconds, for the login
        // dialog it opens.
        UiTestUtil.clickLater(SshTestUtil.fileToggle(f));
        KBIRequestHandlerDialog d = SshTestUtil.window(KBIRequestHandlerDialog.class, null, 20000);
        assertNotNull("no keyboard-interactive dialog", d);
        SwingUtilities.invokeAndWait(() -> SshTestUtil.find(d, JPasswordField.class, p -> true).setText("faxpass"));
        UiTestUtil.clickLater(SshTestUtil.button(d, "Ok"));
        assertTrue(SshTestUtil.tabsUp(f, 4));
        f.getSshConnection().doDisconnect();
    }
}
