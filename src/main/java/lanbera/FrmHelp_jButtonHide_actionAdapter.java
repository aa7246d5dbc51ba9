/*
 * ActionListener that passes every action event unchanged to jButtonHide_actionPerformed on the
 * FrmHelp given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmHelp_jButtonHide_actionAdapter implements ActionListener{
    FrmHelp adaptee;
    FrmHelp_jButtonHide_actionAdapter(FrmHelp adaptee){
        this.adaptee=adaptee;
    }
    public void actionPerformed(ActionEvent e){
        adaptee.jButtonHide_actionPerformed(e);
    }
}
