/*
 * Passes key presses from the input field to jTextFieldInput_keyPressed on the given DiaAskNumber;
 * the other KeyAdapter callbacks stay empty.
 */
package lanbera;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DiaAskNumber_jTextFieldInput_keyAdapter extends KeyAdapter {
  DiaAskNumber adaptee;

  DiaAskNumber_jTextFieldInput_keyAdapter(DiaAskNumber adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.jTextFieldInput_keyPressed(e);
  }
}
