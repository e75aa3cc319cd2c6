/*
 * Adapts a LoanBottomSheet into a function that passes each BottomSheetLoan to its bind.
 */
package com.ralmetia.loans.client.dialogs

import app.loan2.Loan

internal class BindFunction(
        private val receiver: LoanBottomSheet
) : (Loan.BottomSheetLoan) -> Unit {

    override fun invoke(p1: Loan.BottomSheetLoan) {
        receiver.bind(p1)
    }
}
