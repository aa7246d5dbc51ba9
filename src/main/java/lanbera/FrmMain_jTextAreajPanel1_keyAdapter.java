/*
 * KeyAdapter bound to a FrmMain instance that keeps every inherited key callback as is.
 */
package lanbera;

import java.awt.event.KeyAdapter;

class FrmMain_jTextAreajPanel1_keyAdapter extends KeyAdapter {
  FrmMain adaptee;

  FrmMain_jTextAreajPanel1_keyAdapter(FrmMain adaptee) {
    this.adaptee = adaptee;
  }
}
