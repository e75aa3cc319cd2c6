/*
 * Stores the given LoanRepository2 into the loansRepository field of a CreditOrderChickenOut; a
 * later call overwrites an earlier value.
 */
package app.borrower.list;

import app.loans2.LoanRepository2;

import com.ralmetia.credit.controllers.CreditOrderChickenOut;

public abstract class CreditOrderChickenOutInjector {
    public static void setLoansRepository(CreditOrderChickenOut state, LoanRepository2 loansRepository) {
        state.loansRepository = loansRepository;
    }
}
