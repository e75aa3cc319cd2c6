/*
 * Stores the given PasscodeManager, passed in as viewModelFactory, in a CreditReportsFragment's
 * viewModelFactory field, replacing any previous value.
 */
package app.borrower.contact;

import app.session2.PasscodeManager;

import com.ralmetia.creditV2.controllers.CreditReportsFragment;

public abstract class CreditReportsFragmentInjector {
    public static void inject(CreditReportsFragment fragment, PasscodeManager viewModelFactory){
        fragment.viewModelFactory = viewModelFactory;
    }

}
