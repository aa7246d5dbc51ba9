/*
 * Forwards each action event it is registered for to jButtonApply_actionPerformed on the
 * DiaOptions instance given at construction.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiaOptions_jButtonApply_actionAdapter implements ActionListener {
  DiaOptions adaptee;

  DiaOptions_jButtonApply_actionAdapter(DiaOptions adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonApply_actionPerformed(e);
  }
}
