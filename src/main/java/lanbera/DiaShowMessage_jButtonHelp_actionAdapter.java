/*
 * Forwards clicks on the help button of DiaShowMessage to jButtonHelp_actionPerformed, which opens
 * help for the subtype of the message currently shown. jbInit creates one instance and hands it
 * the dialog.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaShowMessage_jButtonHelp_actionAdapter implements ActionListener{

  /********************
   *    Variablen     *
   ********************/

  // Uebergebener Dialog
  DiaShowMessage adaptee;

  /**********************************************************************************************
   * Konstruktor                                                                                *
   **********************************************************************************************/

  DiaShowMessage_jButtonHelp_actionAdapter(DiaShowMessage adaptee) {
    // Keeps the dialog whose package-private handler receives each click.
    this.adaptee = adaptee;
  }

  /**********************************************************************************************
   * Bei Klick Hilfe-Button                                                                     *
   **********************************************************************************************/

  @Override
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, with no handling of its own.
    adaptee.jButtonHelp_actionPerformed(e);
  }

}
