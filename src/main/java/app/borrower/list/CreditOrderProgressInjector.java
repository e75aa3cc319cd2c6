/*
 * Assigns a CreditOrderFlow to the creditUtils field of a CreditOrderProgressActivity through one
 * static setter; calling it again replaces the value.
 */
package app.borrower.list;

import app.credit.flow.CreditOrderFlow;

import com.ralmetia.credit.controllers.CreditOrderProgressActivity;

public abstract class CreditOrderProgressInjector {
    public static void setCreditUtils(CreditOrderProgressActivity activity, CreditOrderFlow creditUtils) {
        activity.creditUtils = creditUtils;
    }
}
