package app.verification;

import app.nexus.settings.UserPermissions;

import com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet;

public abstract class VOIEReportRefreshBinder {
   /**
    * Stores the UserPermissions in the sheet's userPermissions field, unchecked.
    */
   public static void bindUserPermissions(VOIEReportRefreshBottomSheet target, UserPermissions value) {
      target.userPermissions = value;
   }
}
