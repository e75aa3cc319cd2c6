/*
 * Stores the given PasscodeManager in a CreditPreviousReportFragment's binding field, replacing
 * whatever that field held before.
 */
package app.borrower.contact;

import app.session2.PasscodeManager;

import com.ralmetia.creditV2.controllers.CreditPreviousReportFragment;

public abstract class CreditPreviousReportFragmentInjector {
    public static void inject(CreditPreviousReportFragment fragment, PasscodeManager passcodeManager){
        fragment.binding = passcodeManager;
    }

}
