/*
 * Forwards clicks on the "show again" checkbox of DiaShowMessage to
 * jCheckBoxAgain_actionPerformed, which stores the checkbox state as a preference under the
 * current message subtype. jbInit creates one instance and hands it the dialog.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaShowMessage_jCheckBoxAgain_actionAdapter implements ActionListener{

  /********************
   *    Variablen     *
   ********************/

  // Uebergebener Dialog
  DiaShowMessage adaptee;

  /**********************************************************************************************
   * Konstruktor                                                                                *
   **********************************************************************************************/

  DiaShowMessage_jCheckBoxAgain_actionAdapter(DiaShowMessage adaptee) {
    // Keeps the dialog whose package-private handler receives each click.
    this.adaptee = adaptee;
  }

  /**********************************************************************************************
   * Bei Klick auf die Checkbox                                                                 *
   **********************************************************************************************/

  @Override
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged; the dialog reads the checkbox state itself.
    adaptee.jCheckBoxAgain_actionPerformed(e);
  }

}
