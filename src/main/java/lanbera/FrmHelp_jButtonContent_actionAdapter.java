/*
 * Forwards clicks on the table-of-contents button of FrmHelp to jButtonContent_actionPerformed,
 * which scrolls the help page to the "content" anchor. jbInit in FrmHelp creates one instance and
 * hands it the frame.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmHelp_jButtonContent_actionAdapter implements ActionListener{

  /********************
   *    Variablen     *
   ********************/

  // Uebergebener Dialog
  FrmHelp adaptee;

  /**********************************************************************************************
   * Konstruktor                                                                                *
   **********************************************************************************************/

  FrmHelp_jButtonContent_actionAdapter(FrmHelp adaptee) {
    // Keeps the frame whose package-private handler receives each click.
    this.adaptee = adaptee;
  }

  /**********************************************************************************************
   * Bei Druck auf "Inhalt-Button"                                                              *
   **********************************************************************************************/

  @Override
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged, with no handling of its own.
    adaptee.jButtonContent_actionPerformed(e);
  }

}
