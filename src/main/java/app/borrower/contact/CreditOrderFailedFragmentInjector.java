/*
 * Sets a CreditOrderFailedFragment's cRes field to the given CustomStringsStore, replacing
 * whatever it held before.
 */
package app.borrower.contact;

import app.nexus.settings.CustomStringsStore;

import com.ralmetia.creditV2.controllers.CreditOrderFailedFragment;

public abstract class CreditOrderFailedFragmentInjector {
    public static void inject(CreditOrderFailedFragment fragment, CustomStringsStore cRes){
        fragment.cRes = cRes;
    }
}
