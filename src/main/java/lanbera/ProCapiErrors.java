package lanbera;

import java.io.InputStream;
import java.util.Properties;

/**
 *  Beschreibung: AktiveInstanz<p>
 * eines Properties mit allen CAPI-Errorcodes aus der Datei
 */
public class ProCapiErrors extends Properties {

  // Membervariablen
  private Properties pCapiErrors = new Properties();

  /**
   * Default-Konstruktor
   */
  public ProCapiErrors() {
    // A failed load is only printed, leaving an empty Properties, so lookups on it return null.
    try (InputStream isCapiErrors = ProCapiErrors.class.getResourceAsStream("CapiErrors.properties")) {
      pCapiErrors.load(isCapiErrors);
    } catch (Exception ex) {
      System.out.println("Fehler beim Laden der Datei mit Capi-Errorcodes!");
    }
  }


  /**
   * diese Funktion liefert eine Referenz auf
   * das Props mit allen CapiErrors zurück
   * @return Properties
   */
  public Properties getCapiErrors() {
    // This returns the inner field rather than this object, so entries are never loaded into the
    // ProCapiErrors instance itself.
    return pCapiErrors;
  }
}
