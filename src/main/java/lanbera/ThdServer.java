package lanbera;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.AccessControlException;

/**
 * Diese Klasse realisiert einen Server, welcher auf die
 * programmeinterne Port-Adresse lauscht. Wird eine Verbindung
 * aufgebaut, wird für jede eine neue Instanz von ThdServerConnection
 * gestartet. Der Server hält ein Zähler für jede dieser Verbindungen.
 */
public class ThdServer extends Thread {

  // Standardwerte; volatile, since getStatus and end read and write them from other threads
  private volatile boolean
    bListening = true,
    bStarting = true;
  /**
   * The default port is 50000 until one of the setStatus overloads changes it.
   */
  private int
    iPort = 50000,
    iConnectionCount = 0;


  /**
   * Hiermit wird der Status gesetzt (der Port vorgegeben),ist der Server an oder aus?
   * @param bListening boolean
   * @param iPort int
   */
  public void setStatus(boolean bListening, int iPort) {
    this.bListening = bListening;
    this.iPort = iPort;
  }


  /**
   * Hiermit wird der Status gesetzt,ist der Server an oder aus?
   * @param bListening boolean
   */
  public void setStatus(boolean bListening) {
    this.bListening = bListening;
  }


  /**
   * Hiermit wird der Port für den Server gesetzt,
   * übergeben wird ein int Wert
   * @param iPort int
   */
  public void setStatus(int iPort) {
    this.iPort = iPort;
  }


  /**
   * Hiermit wird eine Verbindung hergestellt, die dann stirbt und das Listening
   * dadurch beendet werden kann.
   * Es wird ein neuer Client auf dem Port <i>aufgebaut,durch die Integrierte Funktion <b>getPort()</b>,
   * der der beendet wird. Wenn <b>bListening == false</b>, dann wird nach der Verbindung im Thread
   * beendet.
   * @throws IOException No connection to port
   */
  public void end() throws IOException {
    // The flag is cleared first; the dummy connection then wakes the blocking accept() so the loop
    // sees false and exits.
    bListening = false;
    // Throws if nothing is listening on the port, for example when the server never started.
    Socket sSocket= new Socket("localhost", getPort());
    PrintWriter pwOut = new PrintWriter(new OutputStreamWriter(sSocket.getOutputStream(), "UTF-8"), true);
    pwOut.println("Netzwerkschnittstelle schließen!");
    pwOut.close();
    sSocket.close();
  }


  /**
   * Wartet, bis der Server gestartet ist, und liefert zurück, ob er lauscht
   * @return boolean
   */
  public boolean getStatus() {
    // Busy-waits until run() clears bStarting, on success or after failure. It never returns if
    // the thread is never started.
    while (bStarting) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException ex ) {}
    }
    return bListening;
  }


  /**
   * Liefert zurück an welchem Port der Server lauscht, übergeben: int
   * @return int
   */
  public int getPort() {
    return iPort;
  }


  /**
   * Startet Thread
   */
  public void run() {
    FrmMain.setNetServerChanging(true);
    if (bListening) {
      ServerSocket ssSocket = null;
      try {
        ssSocket= new ServerSocket(iPort);
        FrmMain.statusAnzeigen("Benutze Port ("+iPort+")");
        FrmMain.showStatus(true);
        // Only a successful bind clears bStarting here; on failure it is cleared after the loop.
        bStarting = false;
        FrmMain.setNetServerChanging(false);
      } catch (IOException e) {
        FrmMain.statusAnzeigen("Kann nicht an Port ("+iPort+") lauschen! Andere Anwendung auf gleichem Port aktiv?");
        bListening = false;
      }
      // If binding failed, bListening is already false and ssSocket is null, so the loop is
      // skipped.
      while (bListening) {
        try {
          // Starte bei jedem Verbindungsaufbau einen neuen ServerConnection-Thread
          new ThdServerConnection(ssSocket.accept(), iConnectionCount).start();
          iConnectionCount++;
          } catch (IOException e) {
            FrmMain.statusAnzeigen("Fehler bei der Annahme der Verbindung! Bitte Programm neustarten");
          } catch (AccessControlException e) {
            FrmMain.statusAnzeigen("Achtung! Von falschem Host kontaktiert worden! Verbindung wird abgewiesen!");
          }
      } // while (bListening)
        try {
          if (ssSocket != null) ssSocket.close();
        } catch (IOException ex1) {
          FrmMain.statusAnzeigen("Fehler beim Schließen der Netzwerkschnittstelle! Bitte Programm neustarten");
        }
      }
      FrmMain.statusAnzeigen("Beende Serverthread...");
      FrmMain.showStatus(false);
      bStarting = false;
      FrmMain.setNetServerChanging(false);
    }
}
