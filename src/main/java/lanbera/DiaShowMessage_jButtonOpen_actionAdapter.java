/*
 * Forwards clicks on the open button of DiaShowMessage to jButtonOpen_actionPerformed, which takes
 * a file name from the message and fetches it over the SFTP connection. The button stays in the
 * dialog only for fem and vem messages.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaShowMessage_jButtonOpen_actionAdapter implements ActionListener{

  /********************
   *    Variablen     *
   ********************/

  // Uebergebener Dialog
  DiaShowMessage adaptee;

  /**********************************************************************************************
   * Konstruktor                                                                                *
   **********************************************************************************************/

  DiaShowMessage_jButtonOpen_actionAdapter(DiaShowMessage adaptee) {
    // Keeps the dialog whose package-private handler receives each click.
    this.adaptee = adaptee;
  }

  /**********************************************************************************************
   * Bei Klick Öffnen-Button                                                                    *
   **********************************************************************************************/

  @Override
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, with no handling of its own.
    adaptee.jButtonOpen_actionPerformed(e);
  }

}
