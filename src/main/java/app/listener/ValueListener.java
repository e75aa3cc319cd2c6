/*
 * Listener handed a LoanCalculatorViewModel on each update, plus a factory interface that creates
 * such listeners.
 */
package app.listener;

import calculator.loan.ui.LoanCalculatorViewModel;

public interface ValueListener {
    void onUpdate(LoanCalculatorViewModel loanCalculatorViewModel);

    public interface ListenerFactory {
        ValueListener create();
    }
}
