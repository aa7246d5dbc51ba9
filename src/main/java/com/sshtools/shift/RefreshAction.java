package com.sshtools.shift;

import com.sshtools.common.ui.ResourceIcon;
import com.sshtools.common.ui.StandardAction;

abstract class RefreshAction extends StandardAction {
   static Class homeActionClass;

   public RefreshAction() {
      this.putValue("Name", "Neu laden");
      // The icon is loaded relative to the HomeAction class, which is resolved once and cached in
      // a static field; a missing class surfaces as NoClassDefFoundError.
      this.putValue("SmallIcon", new ResourceIcon(homeActionClass == null?(homeActionClass = classForName("com.sshtools.shift.HomeAction")):homeActionClass, "refresh.png"));
      this.putValue("ShortDescription", "Verzeichnis neuladen");
      this.putValue("LongDescription", "Neu laden des Verzeichnisinhalts");
      // Mnemonic key code 78 is the letter N.
      this.putValue("MnemonicKey", new Integer(78));
      this.putValue("ActionCommandKey", "refresh-command");
      this.putValue("menuName", "Navigate");
      this.putValue("onMenuBar", new Boolean(true));
      this.putValue("menuItemGroup", new Integer(95));
      this.putValue("menuItemWeight", new Integer(0));
      this.putValue("onToolBar", new Boolean(true));
      this.putValue("toolBarGroup", new Integer(50));
      this.putValue("toolBarWeight", new Integer(20));
      this.putValue("hideToolbarText", new Boolean(false));
   }

   /**
    * Turns the checked ClassNotFoundException into an Error so the lookup can be used inside an
    * expression in the constructor.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
