/*
 * Relays key presses on the close button of DiaShowMessage to jButtonClose_keyPressed, which
 * closes the dialog when the key is Enter. KeyAdapter supplies empty bodies for the other key
 * events, so only presses are forwarded.
 */
package lanbera;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DiaShowMessage_jButtonClose_keyAdapter extends KeyAdapter {

  /********************
   *    Variablen     *
   ********************/

  // Uebergebener Dialog
  DiaShowMessage adaptee;

  /**********************************************************************************************
   * Konstruktor                                                                                *
   **********************************************************************************************/

  DiaShowMessage_jButtonClose_keyAdapter(DiaShowMessage adaptee) {
    // Keeps the dialog that jbInit passes when registering this listener.
    this.adaptee = adaptee;
  }

  /**********************************************************************************************
   * Bei Tastendruck auf dem Schließen-Button                                                   *
   **********************************************************************************************/

  @Override
  public void keyPressed(KeyEvent e) {
    // Forwards every pressed key; choosing which key closes the dialog is left to the dialog.
    adaptee.jButtonClose_keyPressed(e);
  }

}
