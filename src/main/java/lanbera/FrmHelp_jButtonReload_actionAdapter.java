/*
 * ActionListener that passes every action event unchanged to jButtonReload_actionPerformed on the
 * FrmHelp given to its constructor.
 */
package lanbera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrmHelp_jButtonReload_actionAdapter implements ActionListener{
    FrmHelp adaptee;
    FrmHelp_jButtonReload_actionAdapter(FrmHelp adaptee){
        this.adaptee=adaptee;
    }
    public void actionPerformed(ActionEvent e){
        adaptee.jButtonReload_actionPerformed(e);
    }
}
