/*
 * Sets a CreditAuthBorrowerSelectionFragment's userPermissions field to the given instance,
 * replacing whatever it held before.
 */
package app.borrower.contact;

import app.nexus.settings.UserPermissions;

import com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment;

abstract public class CreditAuthBorrowerSelectionFragmentInjector {
    public static void inject(CreditAuthBorrowerSelectionFragment fragment, UserPermissions userPermissions){
        fragment.userPermissions = userPermissions;
    }
}
