package lanbera;

import java.io.FileDescriptor;
import java.net.InetAddress;
import java.net.SocketPermission;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.net.UnknownHostException;

/**
 * SecurityManager, der Verbindungen nur vom Faxserver oder
 * vom lokalen Rechner annimmt und sonst alles erlaubt.
 */
public class SmSecurityManager extends SecurityManager {

  /**
   * j2ssh asks AccessController directly (known_hosts, system properties), past the checks
   * below; this policy gives it the same answer: all is allowed but an accept, which keeps the
   * default policy.
   */
  public SmSecurityManager() {
    final Policy defaultPolicy = Policy.getPolicy();
    Policy.setPolicy(new Policy() {
      public boolean implies(ProtectionDomain domain, Permission perm) {
        return !isAccept(perm) || defaultPolicy.implies(domain, perm);
      }
    });
  }

  /**
   * Accepts without checks from the configured fax server, by address or by name, and from
   * loopback; any other host goes through the default check, which may throw SecurityException.
   */
  public void checkAccept(String host, int port) {
    // Hier kommen die Or-Bedingungen; Wenn eine Bedingung zutrifft kommt !false
    InetAddress addr = null;
    try {
      // If the name cannot be resolved, addr stays null and the next dereference throws
      // NullPointerException.
      addr = InetAddress.getByName(host);
    } catch (UnknownHostException ex) {
      System.out.println("Host nicht bekannt.");
    }
    // When no preference is set, the default "localhost" is used as the fax server address.
    String faxserverip = ClaMain.getUserPreferences().get("faxserverip", "localhost");
    if (
      !((addr.getHostAddress().equals(faxserverip))
        | (addr.getHostName().equals(faxserverip))
        | (addr.isLoopbackAddress()))) {
        super.checkAccept(host, port);
    }
  }

  
  public boolean checkTopLevelWindow(Object w) {
    return true;
  }

  /**
   * Every empty override below permits the operation without any check.
   */
  public void checkConnect(String host, int port) {}
  public void checkConnect(String host, int port, Object context) {}
  public void checkListen(int port) {}
  public void checkAccess(Thread t) {}
  public void checkAccess(ThreadGroup g) {}
  public void checkCreateClassLoader() {}
  public void checkSystemClipboardAccess() {}
  public void checkDelete(String file) {}
  public void checkLink(String lib) {}
  public void checkRead(FileDescriptor fd) {}
  public void checkRead(String file) {}
  public void checkRead(String file, Object context) {}
  public void checkWrite(FileDescriptor fd) {}
  public void checkWrite(String file) {}
  public void checkExec(String cmd) {}
  public void checkExit(int status) {}
  public void checkPackageAccess(String pkg) {}
  public void checkPackageDefinition(String pkg) {}
  public void checkPropertyAccess(String key) {}
  public void checkPropertyAccess(String key, String def) {}
  public void checkSetFactory() {}

  /**
   * Since JDK 11 many checks skip the overrides above and come straight here, so everything is
   * allowed here too, but for an accept, which keeps the default check that checkAccept hands on.
   */
  public void checkPermission(Permission perm) {
    if (isAccept(perm)) {
      super.checkPermission(perm);
    }
  }
  public void checkPermission(Permission perm, Object context) {
    checkPermission(perm);
  }

  private static boolean isAccept(Permission perm) {
    return perm instanceof SocketPermission && perm.getActions().contains("accept");
  }
}
