/*
 * Assigns a CreditOrderFlow to the creditReportUtils field of a CreditOrderActivity; the abstract
 * class holds only this static setter.
 */
package app.borrower.list;

import app.credit.flow.CreditOrderFlow;

import com.ralmetia.credit.controllers.CreditOrderActivity;

public abstract class CreditOrderInjector {
    public static void setCreditReportUtils(CreditOrderActivity activity, CreditOrderFlow creditReportUtils) {
        activity.creditReportUtils = creditReportUtils;
    }
}
