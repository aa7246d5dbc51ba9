/*
 * Opens one SSH connection to the fax server, logs in by password, public key or
 * keyboard-interactive according to a stored preference, and then builds four tabs over that
 * single SshClient: received, send queue, done and failed. doConnect loops while the user asks to
 * retry. On success it starts a 30-second timer that compares the active channel count with the
 * count taken after the tabs were built; on a drop the timer disconnects and reconnects on a new
 * thread using the remembered password. doDisconnect stops that timer, removes the tabs and drops
 * the connection. getRemoteFiles and isInConnected use the frames and panels those two methods
 * leave behind.
 */
package lanbera;

import com.sshtools.common.authentication.KBIRequestHandlerDialog;
import com.sshtools.common.authentication.PasswordAuthenticationDialog;
import com.sshtools.common.authentication.PublicKeyAuthenticationPrompt;
import com.sshtools.common.configuration.SshToolsConnectionProfile;
import com.sshtools.common.hosts.DialogKnownHostsKeyVerification;
import com.sshtools.common.ui.SessionProviderFactory;
import com.sshtools.common.ui.SessionProviderInternalFrame;
import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.KBIAuthenticationClient;
import com.sshtools.j2ssh.authentication.KBIPrompt;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;
import com.sshtools.j2ssh.authentication.PublicKeyAuthenticationClient;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.shift.ShiftSessionPanel;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

public class ClaSshConnection {

	/**
	 * Set true only after a completed login and cleared on every failure path and in doDisconnect;
	 * doConnect uses it to close an existing connection first.
	 */
	private boolean isConnected;
	/**
	 * Loop condition of doConnect; only a failed login followed by a Yes in the retry dialog keeps
	 * it true for another pass.
	 */
	private boolean bTryconnect;
	/**
	 * One internal frame per tab, each sharing the same SshClient; kept so doDisconnect can exit
	 * them and getRemoteFiles can reach their session panels.
	 */
	private SessionProviderInternalFrame fIn;
	private SessionProviderInternalFrame fOut;
	private SessionProviderInternalFrame fSend;
	private SessionProviderInternalFrame fFailed;
	/**
	 * Content panes of the frames, added to the tabbed pane; doDisconnect finds the tab index by
	 * these objects.
	 */
	private JPanel panelIn;
	private JPanel panelOut;
	private JPanel panelSend;
	private JPanel panelFailed;
	private SshClient ssh;
	private Frame fParentFrame;
	private JTabbedPane tpMainTabbedPane;
	private String sHost;
	private Timer timer;
	/**
	 * Active channel count recorded right after the tabs are built; the timer treats any lower
	 * count as a lost connection.
	 */
	private int iChannels;
	private String sUser;
	/**
	 * Holds the password after a successful password login so the timer can reconnect without
	 * asking again; cleared on every failure and on disconnect.
	 */
	private String sPassword;
	private ImageIcon imageIn;
	private ImageIcon imageOut;
	private ImageIcon imageSend;
	private ImageIcon imageFailed;
	private Preferences defaultPrefs;
	private Preferences userPrefs;
	private String sSpoolDir;
	private String sUserDir;
	/**
	 * 0 selects password, 1 public key and 2 keyboard-interactive in doConnect; it is read only in
	 * the constructor.
	 */
	private int iAuthMethode;
	/**
	 * Key file path for public key login, written back to the user preferences after a successful
	 * login.
	 */
	private String sKeyfile;

	/**
	 * Reads preferences and icons and creates the reconnect timer without starting it; doConnect
	 * starts it. Any exception is only printed, so fields set after the failing step stay null.
	 */
	public ClaSshConnection() {

		try {
			this.isConnected = false;
			this.bTryconnect = false;
			this.iChannels = 0;
			this.sUser = "";
			this.sPassword = "";

			// Spool and user directories on the server fall back to the capisuite defaults; they
			// become the base paths of the tabs.
			this.defaultPrefs = ClaMain.getDefaulPreferences();
			this.userPrefs = ClaMain.getUserPreferences();
			this.sSpoolDir = defaultPrefs.get("spool_dir",
					"/var/spool/capisuite/");
			this.sUserDir = defaultPrefs.get("user_dir",
					"/var/spool/capisuite/users/");
			// Read once here, so a later change of the preference is not seen by this object.
			this.iAuthMethode = userPrefs.getInt("auth_methode", 0);

			// Resources are resolved relative to this class's package, so the images must sit in
			// an images folder beside it.
			this.imageIn = new ImageIcon(ClaSshConnection.class
					.getResource("images/down.png"));
			this.imageOut = new ImageIcon(ClaSshConnection.class
					.getResource("images/forward.png"));
			this.imageSend = new ImageIcon(ClaSshConnection.class
					.getResource("images/up.png"));
			this.imageFailed = new ImageIcon(ClaSshConnection.class
					.getResource("images/stop.png"));

			// Prüft alle 30 Sekunden, ob Kanäle verloren gegangen sind, und
			// baut die Verbindung dann neu auf
			timer = new Timer(30000, new ActionListener() {

				// Runs on the Swing event thread every 30 seconds while the timer is started.
				public void actionPerformed(ActionEvent evt) {
					// A lower count means at least one channel opened for the tabs has closed; for
					// example, if 4 were recorded and 3 remain, the reconnect starts.
					if (iChannels > ssh.getActiveChannelCount()) {
						// Stopped first so no second reconnect starts while this one runs;
						// doConnect starts the timer again only after a successful login.
						timer.stop();
						FrmMain.statusAnzeigen("Die SSH/SFTP-Verbindung wurde unterbrochen! Es wird versucht eine neue Verbindung aufzubauen.");
						// doDisconnect clears sPassword, so a copy is taken here and put back
						// before doConnect, which then uses it instead of showing the password
						// dialog.
						final String sTempPassword = sPassword;
						// Off the Swing thread, as FrmMain.startFileCon does, so a host key or
						// password dialog during the reconnect cannot freeze the window.
						new Thread(new Runnable() {
							public void run() {
								doDisconnect();
								sPassword = sTempPassword;
								doConnect(fParentFrame, tpMainTabbedPane, sHost);
							}
						}).start();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the client's own IP address, the configured port and a timestamp into a file in the
	 * user's server directory, on a separate thread. It needs a connected ssh and a set sUser, so
	 * doConnect calls it only after a completed login.
	 */
	private void updateClientIpPort() {
		final String sfHost = sHost;
		// Port value written into the file, default 50000; it is not used to open the socket.
		final int ifPort = userPrefs.getInt("port", 50000);
		Thread thread = new Thread(new Runnable() {

			public void run() {
				// An unconnected socket is created first so the close below always has an object,
				// even when connecting fails.
				Socket getClientIpSocket = new Socket();
				try {
					// Socket zum Faxserver (SSH-Port) öffnen, um die eigene
					// IP-Adresse auf dem Weg zum Server am Socket auszulesen
					getClientIpSocket = new Socket(sfHost, userPrefs.getInt("faxserverport", 22));

					// Session-Kanal zum Faxserver öffnen
					SessionChannelClient session = ssh.openSessionChannel();

					// umask 0166 sorgt dafür, dass der nächste Befehl eine
					// Datei mit den Rechten 600 anlegt
					try {
					// The first line break is a real newline in the Java string, the later ones
					// are backslash-n sequences that echo -e expands, giving the lines [user],
					// client_ip="address", port="50000" and updated="YYYYMMDDhhmm" in
					// users/<user>/clientdataupdate.
					session.executeCommand("umask 0166; echo -e \"["
							+ sUser
							+ "]\nclient_ip=\\\""
							+ getClientIpSocket.getLocalAddress()
									.getHostAddress()
							+ "\\\"\\nport=\\\""
							+ ifPort
							+ "\\\""
							+ "\\nupdated=\\\"$(/bin/date +%Y%m%d%H%M)\\\"\\n\" > "
							+ sUserDir + sUser + "/clientdataupdate");
					} finally {
						// Closed also when the command fails.
						session.close();
					}
					// Only reached when the command was sent without an exception; any failure
					// before it lands in the catch below.
					FrmMain.statusAnzeigen("Client-IP ("
							+ getClientIpSocket.getLocalAddress()
									.getHostAddress()
							+ ") erfolgreich aktualisiert.");
				} catch (Exception ex) {
					FrmMain.statusAnzeigen("Fehler beim aktualisieren der Client-IP! Fehlermeldung: "
							+ ex);
				}

				// Runs after both outcomes so the probing socket is released whether or not the
				// update succeeded.
				try {
					getClientIpSocket.close();
				} catch (IOException ex1) {
					FrmMain.statusAnzeigen("Fehler beim Trennen der Verbindung zur Aktualisierung der Client-IP. Fehlermeldung: "
							+ ex1);
				}
			}
		});

		thread.start();
	}

	/**
	 * Connects, logs in and builds the tabs, storing the frame, pane and host for the timer's
	 * reconnect. It blocks on dialogs, so callers run it off the Swing thread, as the timer does.
	 * Every outcome sets bTryconnect false, except a failed login the user chooses to retry.
	 */
	public void doConnect(Frame fParentFrame, JTabbedPane tpMainTabbedPane,
			String sHost) {
		SshToolsConnectionProfile profileIn;
		SshToolsConnectionProfile profileOut;
		SshToolsConnectionProfile profileSend;
		SshToolsConnectionProfile profileFailed;
		PasswordAuthenticationClient authPw;
		PasswordAuthenticationDialog dialogPw;
		PublicKeyAuthenticationClient authPk;
		PublicKeyAuthenticationPrompt dialogPk;
		KBIAuthenticationClient authKbi;
		KBIRequestHandlerDialog dialogKbi;
		// 0 is used below as the marker for a method the server does not list; the other values
		// are compared with AuthenticationProtocolState constants.
		int result = 0;
		// False on the first pass, which connects through profileIn; set true on a retry so the
		// next pass connects by host and port and first lists the server's login methods.
		boolean bGetMethods = false;
		this.fParentFrame = fParentFrame;
		this.tpMainTabbedPane = tpMainTabbedPane;
		this.sHost = sHost;
		bTryconnect = true;
		boolean bTabSet = false;
		// Paired with setFileConChanging(false) at the end, which is reached after every caught
		// exception as well.
		FrmMain.setFileConChanging(true);

		// Closes a previous connection and its tabs first so they are not added a second time.
		if (isConnected)
			doDisconnect();

		try {
			// All four profiles get the same host and port and differ only in the application
			// properties set after login; only profileIn is used to connect.
			profileIn = new SshToolsConnectionProfile();
			profileOut = new SshToolsConnectionProfile();
			profileSend = new SshToolsConnectionProfile();
			profileFailed = new SshToolsConnectionProfile();

			profileIn.setHost(sHost);
			profileIn.setPort(userPrefs.getInt("faxserverport", 22));

			profileOut.setHost(sHost);
			profileOut.setPort(userPrefs.getInt("faxserverport", 22));

			profileSend.setHost(sHost);
			profileSend.setPort(userPrefs.getInt("faxserverport", 22));

			profileFailed.setHost(sHost);
			profileFailed.setPort(userPrefs.getInt("faxserverport", 22));

			// A new client for every call, so the tabs always belong to the connection made here.
			ssh = new SshClient();

			authPw = new PasswordAuthenticationClient();
			dialogPw = new PasswordAuthenticationDialog(fParentFrame);

			authPk = new PublicKeyAuthenticationClient();
			dialogPk = new PublicKeyAuthenticationPrompt(fParentFrame);

			authKbi = new KBIAuthenticationClient();
			dialogKbi = new KBIRequestHandlerDialog(fParentFrame) {
				public void showPrompts(String sName, String sInstruction, KBIPrompt[] prompts) {
					// OpenSSH ends a PAM login with a request without prompts, which j2ssh hands
					// on as null and its dialog cannot show; there is nothing to ask then.
					if (prompts != null)
						super.showPrompts(sName, sInstruction, prompts);
				}
			};

			// Each pass opens a new connection; failure branches disconnect it before the next
			// pass or the exit.
			while (bTryconnect) {
				// A value other than 0, 1 or 2 matches no case, so on the first pass result stays
				// 0 and the loop ends through the "not available" branch with only the status
				// message, since its switch has no case for it either.
				switch (iAuthMethode) {
				case 0:
					// Password Authentication
					if (sPassword != "") {
						authPw.setUsername(sUser);
						authPw.setPassword(sPassword);
					} else {
						if (userPrefs.get("def_user", "").equals(""))
							authPw.setUsername(System.getProperty("user.name"));
						else
							authPw.setUsername(userPrefs.get("def_user", ""));
						authPw.setAuthenticationPrompt(dialogPw);
					}

					// Retry path after a failed login.
					if (bGetMethods) {
						// Verbindung aufbauen, um die verfügbaren
						// Anmeldemethoden abzufragen
						ssh.connect(
								sHost,
								userPrefs.getInt("faxserverport", 22),
								new DialogKnownHostsKeyVerification(fParentFrame));
						// The dialog comes before the methods request, as on the first attempt:
						// the server refuses a user name that changes within one connection.
						if (!authPw.canAuthenticate() && !dialogPw.showPrompt(authPw)) {
							// break leaves only the switch; CANCELLED then falls through to the
							// final else branch, which reports the abort and ends the loop.
							result = AuthenticationProtocolState.CANCELLED;
							break;
						}

						// Ausgeben der möglichen Anmeldemethoden
						List lAuthMeth = ssh.getAvailableAuthMethods(authPw
								.getUsername());
						FrmMain.statusAnzeigen("Verf\u00fcgbare Anmeldemethoden auf Host ("
								+ sHost
								+ ") sind: "
								+ lAuthMeth.toString());
						// A server that does not list password leaves result 0, which leads to the
						// error dialog for that method.
						if (lAuthMeth.contains("password")) {
							result = ssh.authenticate(authPw);
						} else {
							result = 0;
						}
					} else {
						// Beim ersten Versuch direkt über das Profil
						// verbinden und anmelden
						ssh.connect(profileIn,
								new DialogKnownHostsKeyVerification(fParentFrame));
						result = ssh.authenticate(authPw);
					} // end if else
					break; // Password Authentication END //

				case 1:
					// Publickey Authentication
					if (userPrefs.get("def_user", "").equals(""))
						authPk.setUsername(System.getProperty("user.name"));
					else
						authPk.setUsername(userPrefs.get("def_user", ""));
					authPk.setAuthenticationPrompt(dialogPk);
					// An empty preference leaves the key file unset, so the prompt has to supply
					// it.
					sKeyfile = userPrefs.get("pk_keyfile", "");
					if (sKeyfile != "") {
						authPk.setKeyfile(sKeyfile);
					} // end if

					if (bGetMethods) {
						// Verbindung aufbauen, um die verfügbaren
						// Anmeldemethoden abzufragen
						ssh.connect(
								sHost,
								userPrefs.getInt("faxserverport", 22),
								new DialogKnownHostsKeyVerification(fParentFrame));

						// Ausgeben der möglichen Anmeldemethoden
						List lAuthMeth = ssh.getAvailableAuthMethods(authPk
								.getUsername());
						FrmMain.statusAnzeigen("Verf\u00fcgbare Anmeldemethoden auf Host ("
								+ sHost
								+ ") sind: "
								+ lAuthMeth.toString());
						if (lAuthMeth.contains("publickey")) {
							result = ssh.authenticate(authPk);
						} else {
							result = 0;
						}
					} else {
						// Beim ersten Versuch direkt über das Profil
						// verbinden und anmelden
						ssh.connect(profileIn,
								new DialogKnownHostsKeyVerification(fParentFrame));
						result = ssh.authenticate(authPk);
					} // end if else
					break; // Publickey Authentication END //

				case 2:
					// KeyboardInteractive Authentication
					if (userPrefs.get("def_user", "").equals(""))
						authKbi.setUsername(System.getProperty("user.name"));
					else
						authKbi.setUsername(userPrefs.get("def_user", ""));
					// The handler shows the server's prompts; prompt lists that arrive as null are
					// skipped by the override above.
					authKbi.setKBIRequestHandler(dialogKbi);

					if (bGetMethods) {
						// Verbindung aufbauen, um die verfügbaren
						// Anmeldemethoden abzufragen
						ssh.connect(
								sHost,
								userPrefs.getInt("faxserverport", 22),
								new DialogKnownHostsKeyVerification(fParentFrame));

						// Ausgeben der möglichen Anmeldemethoden
						List lAuthMeth = ssh.getAvailableAuthMethods(authKbi
								.getUsername());
						FrmMain.statusAnzeigen("Verf\u00fcgbare Anmeldemethoden auf Host ("
								+ sHost
								+ ") sind: "
								+ lAuthMeth.toString());
						if (lAuthMeth.contains("keyboard-interactive")) {
							result = ssh.authenticate(authKbi);
						} else {
							result = 0;
						}
					} else {
						// Beim ersten Versuch direkt über das Profil
						// verbinden und anmelden
						ssh.connect(profileIn,
								new DialogKnownHostsKeyVerification(fParentFrame));
						result = ssh.authenticate(authKbi);
					} // end if else

					break; // KeyboardInteractive Authentication END //
				} // end switch

				// Success: the user name used here becomes sUser, which sets the tab paths and the
				// client data file.
				if (result == AuthenticationProtocolState.COMPLETE) {
					bTryconnect = false;
					switch (iAuthMethode) {
					case 0:
						sUser = authPw.getUsername();
						// A password typed into the dialog is kept for the timer's reconnect.
						if (sPassword == "")
							sPassword = dialogPw.getPassword();
						break;
					case 1:
						sUser = authPk.getUsername();
						sKeyfile = authPk.getKeyfile();
						userPrefs.put("pk_keyfile", sKeyfile);
						break;
					case 2:
						sUser = authKbi.getUsername();
						break;
					} // end switch
					isConnected = true;
					FrmMain.statusAnzeigen("SFTP-Verbindung zu (" + sHost
							+ ") hergestellt.");
					FrmMain.showFileConStatus(isConnected);

					// /////////////////////////////////////////////////////////////////////////////
					// Tab: Eingang ////////////////////////////////////////////////////////
					// /////////////////////////////////////////////////////////////////////////////
					try {
						// The In and Out tabs point into the user's own directory under sUserDir,
						// while Send and Failed below point into the shared spool directory with
						// an empty user part.
						profileIn.setApplicationProperty("basepath", sUserDir);
						profileIn.setApplicationProperty("user", sUser + "/");
						profileIn.setApplicationProperty("path", "received/");
						profileIn.setApplicationProperty("Tab", "In");

						// All four frames share the one ssh client; each opens its own session
						// through the shift provider.
						fIn = new SessionProviderInternalFrame(profileIn, ssh,
								SessionProviderFactory.getInstance()
										.getProvider("shift"));
						fIn.initFrame(null);
						fIn.setVisible(true);
						panelIn = (JPanel) fIn.getContentPane();

						tpMainTabbedPane
								.addTab("Eingang", imageIn, panelIn);
						tpMainTabbedPane.setSelectedComponent(panelIn);
						// The first tab that builds is selected; if received/ is missing,
						// FileNotFoundException skips it and the next tab takes the selection.
						bTabSet = true;
					} catch (FileNotFoundException fex) {
						FrmMain.statusAnzeigen("Fax/Anrufeingangsverzeichnis auf dem Sever nicht gefunden!");
					} // end try catch, Tab Eingang ENDE

					// /////////////////////////////////////////////////////////////////////////////
					// Tab: Warteschlange ///////////////////////////////////////////////////
					// /////////////////////////////////////////////////////////////////////////////
					try {
						profileOut.setApplicationProperty("basepath", sUserDir);
						profileOut.setApplicationProperty("user", sUser + "/");
						profileOut.setApplicationProperty("path", "sendq/");
						profileOut.setApplicationProperty("Tab", "Out");

						fOut = new SessionProviderInternalFrame(profileOut,
								ssh, SessionProviderFactory.getInstance()
										.getProvider("shift"));
						fOut.initFrame(null);
						fOut.setVisible(true);
						panelOut = (JPanel) fOut.getContentPane();

						tpMainTabbedPane.addTab("Warteschlange", imageOut,
								panelOut);
						if (!bTabSet) {
							tpMainTabbedPane.setSelectedComponent(panelOut);
							bTabSet = true;
						}
					} catch (FileNotFoundException fex) {
						FrmMain.statusAnzeigen("Faxausgangswarteschlangenverzeichnis auf dem Server nicht gefunden!");
					} // end try catch, Tab Warteschlange ENDE

					// /////////////////////////////////////////////////////////////////////////////
					// Tab: Gesendet ////////////////////////////////////////////////////////
					// /////////////////////////////////////////////////////////////////////////////
					try {
						profileSend.setApplicationProperty("basepath",
								sSpoolDir);
						profileSend.setApplicationProperty("user", "");
						profileSend.setApplicationProperty("path", "done/");
						profileSend.setApplicationProperty("Tab", "Send");

						fSend = new SessionProviderInternalFrame(profileSend,
								ssh, SessionProviderFactory.getInstance()
										.getProvider("shift"));
						fSend.initFrame(null);
						fSend.setVisible(true);
						panelSend = (JPanel) fSend.getContentPane();

						tpMainTabbedPane.addTab("Gesendet", imageSend,
								panelSend);
						if (!bTabSet) {
							tpMainTabbedPane.setSelectedComponent(panelSend);
							bTabSet = true;
						}
					} catch (FileNotFoundException fex) {
						FrmMain.statusAnzeigen("Faxgesendetverzeichnis auf dem Server nicht gefunden!");
					} // end try catch, Tab Gesendet ENDE

					// /////////////////////////////////////////////////////////////////////////////
					// Tab: Fehlgeschlagen //////////////////////////////////////////////////
					// /////////////////////////////////////////////////////////////////////////////
					try {
						profileFailed.setApplicationProperty("basepath",
								sSpoolDir);
						profileFailed.setApplicationProperty("user", "");
						profileFailed.setApplicationProperty("path", "failed/");
						profileFailed.setApplicationProperty("Tab", "Failed");

						fFailed = new SessionProviderInternalFrame(
								profileFailed, ssh, SessionProviderFactory
										.getInstance().getProvider("shift"));
						fFailed.initFrame(null);
						fFailed.setVisible(true);
						panelFailed = (JPanel) fFailed.getContentPane();

						tpMainTabbedPane.addTab("Fehlgeschlagen", imageFailed,
								panelFailed);
						if (!bTabSet) {
							tpMainTabbedPane.setSelectedComponent(panelFailed);
							bTabSet = true;
						}
					} catch (FileNotFoundException fex) {
						FrmMain.statusAnzeigen("Faxausgangfehlerhaftverzeichnis auf dem Server nicht gefunden!");
					} // end try catch, Tab Fehlgeschlagen ENDE

					// Taken only after all tabs are built, so the timer compares against the full
					// set of channels.
					iChannels = ssh.getActiveChannelCount();
					timer.start();

					// Optional, off by default; it runs on its own thread and uses the sUser set
					// above.
					if (userPrefs.getBoolean("update_client_ip_port", false))
						updateClientIpPort();
				} // end if auth=COMPLETE ENDE
				else if (result == 0) {
					// Die gewählte Anmeldemethode steht auf dem Server nicht
					// zur Verfügung
					ssh.disconnect();
					// The server does not offer the chosen method; the loop ends and the user has
					// to change the configuration and connect again.
					bTryconnect = false;
					isConnected = false;
					sPassword = "";
					switch (iAuthMethode) {
					case 0:
						FrmMain.statusAnzeigen("SFTP-Verbindung zu ("
								+ sHost
								+ ") konnte wegen nicht zur Verf\u00fcgung stehender "
								+ "Password Authentication nicht hergestellt werden.\n"
								+ "Bitte passen sie die Konfiguration des Server an und melden sich neu an!");
						JOptionPane.showMessageDialog(
								fParentFrame,
								"SFTP-Verbindung zu ("
										+ sHost
										+ ") konnte wegen nicht zur Verf\u00fcgung\n"
										+ "stehender "
										+ "Password Authentication nicht hergestellt werden.\n"
										+ "Bitte passen sie die Konfiguration des Server an und melden sich neu an!",
								"Password Authentication nicht m\u00f6glich!", JOptionPane.ERROR_MESSAGE);
						break;
					case 1:
						FrmMain.statusAnzeigen("SFTP-Verbindung zu ("
								+ sHost
								+ ") konnte wegen nicht zur Verf\u00fcgung stehender "
								+ "Publickey Authentication nicht hergestellt werden.\n"
								+ "Bitte passen sie die Konfiguration des Server an und melden sich neu an!");
						JOptionPane.showMessageDialog(
								fParentFrame,
								"SFTP-Verbindung zu ("
										+ sHost
										+ ") konnte wegen nicht zur Verf\u00fcgung\n"
										+ "stehender "
										+ "Publickey Authentication nicht hergestellt werden.\n"
										+ "Bitte passen sie die Konfiguration des Server an und melden sich neu an!",
								"Publickey Authentication nicht m\u00f6glich!", JOptionPane.ERROR_MESSAGE);
						break;
					case 2:
						FrmMain.statusAnzeigen("SFTP-Verbindung zu ("
								+ sHost
								+ ") konnte wegen nicht zur Verf\u00fcgung stehender "
								+ "KeyboardInteractive Authentication nicht hergestellt werden.\n"
								+ "Bitte passen sie die Konfiguration des Server an und melden sich neu an!");
						JOptionPane.showMessageDialog(
								fParentFrame,
								"SFTP-Verbindung zu ("
										+ sHost
										+ ") konnte wegen nicht zur Verf\u00fcgung\n"
										+ "stehender "
										+ "KeyboardInteractive Authentication nicht hergestellt werden.\n"
										+ "Bitte passen sie die Konfiguration des Server an und melden sich neu an!",
								"KeyboardInteractive Authentication nicht m\u00f6glich!", JOptionPane.ERROR_MESSAGE);
						break;
					}
				} else if (result == AuthenticationProtocolState.FAILED) {
					// Anmeldung wiederholen, solange der Benutzer es wünscht
					ssh.disconnect();
					isConnected = false;
					sPassword = "";
					sKeyfile = "";
					// Forget the refused password so that a retry asks for it again.
					authPw.reset();
					FrmMain.statusAnzeigen("SFTP-Verbindungsaufbau zu ("
							+ sHost + ") fehlgeschlagen.");
					int value = JOptionPane
							.showConfirmDialog(
									fParentFrame,
									"Die Anmeldung ist fehlgeschlagen. Nochmal versuchen?",
									"Fehler bei der Anmeldung!", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
					// Only Yes starts another attempt.
					if (value == JOptionPane.YES_OPTION) {
						// bGetMethods makes the next pass connect by host and port and list the
						// offered methods before logging in.
						bTryconnect = true;
						bGetMethods = true;
					} else {
						bTryconnect = false;
					}
				} else if (result == AuthenticationProtocolState.PARTIAL) {
					// The server accepted this method only as one step of several, which this code
					// does not continue; the loop ends.
					bTryconnect = false;
					ssh.disconnect();
					isConnected = false;
					sPassword = "";
					sKeyfile = "";
					FrmMain.statusAnzeigen("SFTP-Verbindung zu (" + sHost
							+ ") konnte wegen "
							+ "inkompatibler Anmeldemethoden nicht hergestellt werden hergestellt.");
					JOptionPane.showMessageDialog(fParentFrame,
							"Die Anmeldung war teilweise erfolgreich,"
									+ "es ist aber eine andere Anmeldemethode erforderlich!",
							"Anmeldung nicht m\u00f6glich!", JOptionPane.ERROR_MESSAGE);
				} else {
					// Covers CANCELLED from the password dialog and any other state; the loop ends
					// without a dialog.
					ssh.disconnect();
					bTryconnect = false;
					isConnected = false;
					sPassword = "";
					FrmMain.statusAnzeigen("SFTP-Verbindungsaufbau abgebrochen!");
				} // end if result
			} // end while trytoconnect
		} catch (UnknownHostException e) {
			// Raised when the host name cannot be resolved; the user must start a new connection
			// by hand.
			bTryconnect = false;
			isConnected = false;
			sPassword = "";
			String sError = "Der SFTP-Verbindungsaufbau zu (" + sHost
					+ ") ist fehlgeschlagen weil der Zielhost unbekannt ist."
					+ "\nUnter \"Datei\" - \"Optionen\" - \"Netzwerk\" die Einstellung \"Faxserver-IP/Hostname\" \u00fcberpr\u00fcfen."
					+ "\nDann bitte manuell neuen Verbindungsaufbau starten!";
			FrmMain.statusAnzeigen(sError);
			// showConfirmDialog with DEFAULT_OPTION serves as a plain error box; its return value
			// is ignored.
			JOptionPane.showConfirmDialog(this.fParentFrame, sError,
					"Fehler bei der Anmeldung!", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} // Catch UnknownHostException ENDE

		catch (NoRouteToHostException e) {
			bTryconnect = false;
			isConnected = false;
			sPassword = "";
			String sError = "Der SFTP-Verbindungsaufbau zu (" + sHost
					+ ") ist fehlgeschlagen weil der Zielhost nicht erreichbar ist."
					+ "\nUnter \"Datei\" - \"Optionen\" - \"Netzwerk\" die Einstellung \"Faxserver-IP/Hostname\", "
					+ "\ndie Netzwerkeinstellungen ihres Betriebssystems, die physikalische Verbindung zum Server und "
					+ "\ndie Funktion des Servers \u00fcberpr\u00fcfen."
					+ "\nDann bitte manuell neuen Verbindungsaufbau starten!";
			FrmMain.statusAnzeigen(sError);
			JOptionPane.showConfirmDialog(this.fParentFrame, sError,
					"Fehler bei der Anmeldung!", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} // Catch NoRouteToHostException ENDE

		catch (Exception e) {
			// The connection may already be open when login or a tab fails; it is released here.
			if (ssh != null)
				ssh.disconnect();
			// Also reached for exceptions from the tabs or the status calls after a completed
			// login, so isConnected is reset here.
			bTryconnect = false;
			isConnected = false;
			sPassword = "";
			String sError = "Der SFTP-Verbindungsaufbau zu (" + sHost
					+ ") ist aus unbekanntem Grund fehlgeschlagen."
					+ "\nUnter \"Datei\" - \"Optionen\" - \"Netzwerk\" die Einstellung \"Faxserver-IP/Hostname\","
					+ "\ndie Netzwerkeinstellungen ihres Betriebssystems, die physikalische Verbindung zum Server und "
					+ "\ndie Funktion des Servers \u00fcberpr\u00fcfen."
					+ "\nDann bitte manuell neuen Verbindungsaufbau starten!";
			FrmMain.statusAnzeigen(sError + "\nStackTrace: " + e);
			JOptionPane.showConfirmDialog(this.fParentFrame, sError,
					"Fehler bei der Anmeldung!", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		} // Catch Exception ENDE
		// Lets FrmMain know the connection change has finished on all caught paths.
		FrmMain.setFileConChanging(false);
	}

	/**
	 * Stops the timer first so the channel check cannot fire during teardown, then exits the tab
	 * frames in reverse order of creation. Each tab has its own try block, so one failing tab does
	 * not stop the rest or the disconnect.
	 */
	public void doDisconnect() {
		timer.stop();
		sPassword = "";
		FrmMain.setFileConChanging(true);

		try {
			if (fFailed != null) {
				fFailed.exit();

				int iTabIndex = tpMainTabbedPane.indexOfComponent(panelFailed);

				// indexOfComponent returns -1 when the panel is no longer in the pane, so the
				// removal is skipped.
				if (iTabIndex >= 0) {
					tpMainTabbedPane.remove(iTabIndex);
				} // end if iTabIndex

			} // end if fFailed

		} catch (Exception ex) {
			System.out
					.println("Fehler beim beenden des Panels \"Failed\"!" + ex);
		} // end try catch Panel failed

		try {
			if (fSend != null) {
				fSend.exit();

				int iTabIndex = tpMainTabbedPane.indexOfComponent(panelSend);

				if (iTabIndex >= 0) {
					tpMainTabbedPane.remove(iTabIndex);
				} // end if iTabIndex

			} // end if fSend

		} catch (Exception ex) {
			System.out.println("Fehler beim beenden des Panels \"Send\"!");
		} // end try catch Panel Send

		try {
			if (fOut != null) {
				fOut.exit();

				int iTabIndex = tpMainTabbedPane.indexOfComponent(panelOut);

				if (iTabIndex >= 0) {
					tpMainTabbedPane.remove(iTabIndex);
				} // end if iTabIndex

			} // end if fOut

		} catch (Exception ex) {
			System.out.println("Fehler beim beenden des Panels \"Out\"!");
		} // end try catch Panel Out

		try {
			if (fIn != null) {
				fIn.exit();

				int iTabIndex = tpMainTabbedPane.indexOfComponent(panelIn);

				if (iTabIndex >= 0) {
					tpMainTabbedPane.remove(iTabIndex);
				} // end if iTabIndex

			} // end if fIn

		} catch (Exception ex) {
			System.out.println("Fehler beim beenden des Panels \"In\"!");
		} // end try catch Panel In

		// ssh is null only before the first doConnect; in that case no status is shown.
		if (ssh != null) {
			ssh.disconnect();
			isConnected = false;
			FrmMain.statusAnzeigen("SFTP-Verbindung zu (" + sHost
					+ ") getrennt.");
			FrmMain.showFileConStatus(isConnected);
		} // end if ssh
		FrmMain.setFileConChanging(false);

	}

	/**
	 * Copies one named file from the tab whose Tab property matches sTab: In, Out, Send or Failed.
	 * Any other name does nothing, and the matching frame must have been created by doConnect.
	 */
	public void getRemoteFiles(String sFilename, String sTab) {
		Vector<String> vFileList = new Vector<String>();
		vFileList.add(sFilename);

		if (sTab.equals("In")) {
			((ShiftSessionPanel) fIn.getSessionPanel()).copyRemoteFiles(vFileList, true, true);
		} else if (sTab.equals("Out")) {
			((ShiftSessionPanel) fOut.getSessionPanel()).copyRemoteFiles(vFileList, true, true);
		} else if (sTab.equals("Send")) {
			((ShiftSessionPanel) fSend.getSessionPanel()).copyRemoteFiles(vFileList, true, true);
		} else if (sTab.equals("Failed")) {
			((ShiftSessionPanel) fFailed.getSessionPanel()).copyRemoteFiles(vFileList, true, true);
		}
	}

	/**
	 * True only while the Eingang panel is present in the tabbed pane, which is the case after a
	 * login whose received directory was found.
	 */
	public boolean isInConnected() {
		if (panelIn != null) {
			if (tpMainTabbedPane.indexOfComponent(panelIn) >= 0)
				return true;
			else
				return false;
		} else {
			return false;
		}
	}
}
