/*
 * Defines a reusable "reload directory" action that only sets its display and placement
 * properties: German label and descriptions, icon, mnemonic, command string, and where it appears
 * on the menu bar and toolbar; being abstract, it takes effect only through a subclass.
 */
package com.sshtools.shift;

import com.sshtools.common.ui.ResourceIcon;
import com.sshtools.common.ui.StandardAction;

import java.awt.event.KeyEvent;

import javax.swing.Action;

abstract class RefreshAction extends StandardAction {

   public RefreshAction() {
      this.putValue(Action.NAME, "Neu laden");
      // The icon is loaded relative to the HomeAction class.
      this.putValue(Action.SMALL_ICON, new ResourceIcon(HomeAction.class, "refresh.png"));
      this.putValue(Action.SHORT_DESCRIPTION, "Verzeichnis neuladen");
      this.putValue(Action.LONG_DESCRIPTION, "Neu laden des Verzeichnisinhalts");
      // The mnemonic VK_N matches the first letter of the label "Neu laden".
      this.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_N));
      this.putValue(Action.ACTION_COMMAND_KEY, "refresh-command");
      this.putValue(StandardAction.MENU_NAME, "Navigate");
      this.putValue(StandardAction.ON_MENUBAR, new Boolean(true));
      this.putValue(StandardAction.MENU_ITEM_GROUP, new Integer(95));
      this.putValue(StandardAction.MENU_ITEM_WEIGHT, new Integer(0));
      this.putValue(StandardAction.ON_TOOLBAR, new Boolean(true));
      this.putValue(StandardAction.TOOLBAR_GROUP, new Integer(50));
      this.putValue(StandardAction.TOOLBAR_WEIGHT, new Integer(20));
      this.putValue(StandardAction.HIDE_TOOLBAR_TEXT, new Boolean(false));
   }
}
