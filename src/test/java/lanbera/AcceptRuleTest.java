package lanbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The accept rule of SmSecurityManager, called on addresses only. The JVM resolves names from a
 * hosts file of its own here, so the reverse look-up checkAccept makes sends no DNS query.
 */
public class AcceptRuleTest {

    @BeforeClass
    public static void hosts() throws Exception {
        File h = new File(TestEnv.init(), "hosts");
        Files.writeString(h.toPath(), "10.200.0.2 faxhost\n127.0.0.1 localhost\n");
        // Set before the first name look-up in this JVM. The assertion below confirms the own
        // hosts file took effect.
        System.setProperty("jdk.net.hosts.file", h.getPath());
        assertEquals("own hosts file in use", "faxhost",
            InetAddress.getByAddress(new byte[] {10, (byte) 200, 0, 2}).getHostName());
    }

    static boolean accepted(String faxserverip, String host) {
        // The rule reads faxserverip from the user preferences, so each call sets it first. A
        // refusal arrives as a SecurityException.
        ClaMain.getUserPreferences().put("faxserverip", faxserverip);
        try {
            new SmSecurityManager().checkAccept(host, 40000);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    @Test
    public void acceptsFaxServerByAddressOrNameAndLoopback() {
        if (!accepted("10.200.0.2", "10.200.0.2") || !accepted("faxhost", "10.200.0.2")) {
            fail("fax server refused");
        }
        // Loopback, IPv4 and IPv6, is accepted whatever the fax server setting.
        if (!accepted("10.200.0.2", "127.0.0.1") || !accepted("10.200.0.2", "::1")) {
            fail("loopback refused");
        }
        if (accepted("10.200.0.2", "10.200.0.3") || accepted("faxhost", "10.200.0.9")) {
            fail("other host accepted");
        }
    }
}
