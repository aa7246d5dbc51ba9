/*
 * HyperlinkListener that hands every hyperlink event unchanged to
 * jEditorPaneHelpView_hyperlinkUpdate on the FrmHelp given to its constructor.
 */
package lanbera;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class FrmHelp_jEditorPaneHelpView_hyperlinkAdapter implements HyperlinkListener{
	FrmHelp adaptee;
	FrmHelp_jEditorPaneHelpView_hyperlinkAdapter(FrmHelp adaptee){
		this.adaptee=adaptee;
	}
	public void hyperlinkUpdate(HyperlinkEvent e){
		adaptee.jEditorPaneHelpView_hyperlinkUpdate(e);
	}
}
