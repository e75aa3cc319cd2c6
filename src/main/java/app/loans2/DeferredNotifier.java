/*
 * Wraps a LoanRepository as a callable object: each invoke passes its argument to a_2.a, then
 * returns LoanRepository.trySaveRequest for the held repository with null.
 */
package app.loans2;

import Bb.l_2;

import android.support.v4.media.a_2;

public final class DeferredNotifier implements l_2 {

    public final LoanRepository loanManager;

    public DeferredNotifier(LoanRepository loanManager) {
        this.loanManager = loanManager;
    }

    @Override
    public final Object invoke(Object argument) {
        LoanRepository loanManager = this.loanManager;
        a_2.a(argument);
        return LoanRepository.trySaveRequest(loanManager, null);
    }
}
