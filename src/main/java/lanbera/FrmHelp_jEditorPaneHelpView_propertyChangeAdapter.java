/*
 * PropertyChangeListener that hands every property change event unchanged to
 * jEditorPaneHelpView_propertyChange on the FrmHelp given to its constructor.
 */
package lanbera;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FrmHelp_jEditorPaneHelpView_propertyChangeAdapter implements PropertyChangeListener{
	FrmHelp adaptee;
	FrmHelp_jEditorPaneHelpView_propertyChangeAdapter(FrmHelp adaptee){
		this.adaptee=adaptee;
	}
	public void propertyChange(PropertyChangeEvent e){
		adaptee.jEditorPaneHelpView_propertyChange(e);
	}
}
