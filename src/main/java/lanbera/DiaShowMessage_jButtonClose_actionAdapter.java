/*
 * Forwards clicks on the close button of DiaShowMessage to its jButtonClose_actionPerformed, which
 * disposes the dialog. jbInit creates one instance and hands it the dialog.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaShowMessage_jButtonClose_actionAdapter implements ActionListener{

  /********************
   *    Variablen     *
   ********************/

  // Uebergebener Dialog
  DiaShowMessage adaptee;

  /**********************************************************************************************
   * Konstruktor                                                                                *
   **********************************************************************************************/

  DiaShowMessage_jButtonClose_actionAdapter(DiaShowMessage adaptee) {
    // Keeps the dialog whose package-private handler receives every event.
    this.adaptee = adaptee;
  }

  /**********************************************************************************************
   * Bei Klick Schließen-Button                                                                 *
   **********************************************************************************************/

  @Override
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, with no handling of its own.
    adaptee.jButtonClose_actionPerformed(e);
  }

}
