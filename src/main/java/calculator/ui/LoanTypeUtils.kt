/*
 * Maps LoanType values to localized labels and turns string names into LoanType values.
 */
package calculator.ui

import android.content.Context
import calculator.loan.ui.R

fun LoanType.getLabel(context: Context): String {

    // Any type not listed here, such as AFFORDABILITY, falls back to the conventional label.
    val labelResId = when (this) {
        LoanType.CONVENTIONAL -> R.string.loan_type_conventional
        LoanType.FHA -> R.string.loan_type_fha
        LoanType.JUMBO -> R.string.loan_type_jumbo
        LoanType.RURAL -> R.string.loan_type_rural
        LoanType.VA -> R.string.loan_type_va
        else -> R.string.loan_type_conventional
    }

    return context.getString(labelResId)
}

fun List<String>.parseLoanTypes(): List<LoanType> {
    return mutableListOf<LoanType>().apply {
        this@parseLoanTypes.forEach { loanTypeStr ->
            try {
                // Names must match the enum constants exactly. An unknown name throws and is
                // dropped, so ["FHA", "x"] gives [FHA], with input order kept.
                LoanType.valueOf(loanTypeStr)
            } catch (e: Exception) {
                if (e is IllegalArgumentException) {
                    null
                } else null
            }?.let {
                add(it)
            }
        }
    }.toList()
}
