package lanbera;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Bearbeitet eine vom ThdServer angenommene Verbindung des Faxservers:
 * liest dessen Zeile, zeigt die Nachricht an oder fragt nach einer
 * Faxnummer und schickt die Antwort auf derselben Verbindung zurück.
 */
public class ThdServerConnection extends Thread {

  /** The line ThdServer.end() sends only to wake accept(); it is no message. */
  private static final String WAKE_UP_LINE = "Netzwerkschnittstelle schließen!";

  private Socket sSocket;
  private int iConnectionCount;

  public ThdServerConnection(Socket sSocket, int iConnectionCount) {
    this.sSocket = sSocket;
    this.iConnectionCount = iConnectionCount;
  }

  /**
   * Reads one line (UTF-8). Subtype "num" (characters 5-7) asks the user for a fax number and
   * sends it back as one line; any other line is shown as a message.
   */
  public void run() {
    try {
      BufferedReader brIn = new BufferedReader(new InputStreamReader(sSocket.getInputStream(), "UTF-8"));
      // Only one line is read per connection. Null means the peer closed without sending one, and
      // nothing is shown.
      String sLine = brIn.readLine();
      if (sLine != null && !sLine.equals(WAKE_UP_LINE)) {
        FrmMain.statusAnzeigen("Nachricht aus Verbindung (" + iConnectionCount + "): " + sLine);
        // The length check keeps substring(5, 8) in range, e.g. "xxxxxnum" (8 characters) is a
        // number request.
        if (sLine.length() >= 8 && sLine.substring(5, 8).equals("num")) {
          DiaAskNumber diaAskNumber = new DiaAskNumber(ClaMain.getHauptframe());
          diaAskNumber.askNumber();
          // Autoflush makes println send the reply at once, before the socket is closed below.
          PrintWriter pwOut = new PrintWriter(new OutputStreamWriter(sSocket.getOutputStream(), "UTF-8"), true);
          pwOut.println(diaAskNumber.getNum());
          FrmMain.statusAnzeigen("Antwort an Verbindung (" + iConnectionCount + "): " + diaAskNumber.getNum());
        } else {
          new DiaShowMessage(ClaMain.getHauptframe()).showMessage(sLine, iConnectionCount);
        }
      }
    } catch (IOException e) {
      FrmMain.statusAnzeigen("Fehler in Verbindung (" + iConnectionCount + "): " + e);
    }
    // Reached on every path, so each connection is closed after its one exchange.
    try {
      sSocket.close();
    } catch (IOException e) {
      FrmMain.statusAnzeigen("Fehler beim Schließen der Verbindung (" + iConnectionCount + ")!");
    }
  }
}
