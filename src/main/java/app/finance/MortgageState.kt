/*
 * Immutable calculator screen state holding the defaults loaded per loan type, the user's inputs
 * and the computed results. Each update returns a copy. The initial state has loading set and one
 * placeholder defaults entry, and addDefault clears loading.
 */
package app.finance

import calculator.ui.LoanType

data class MortgageState(
    val loading: Boolean,
    val defaults: List<MortgageDefaults>,
    val loanTypes: List<LoanType>,
    val inputs: MortgageCalculatorInputs,
    val results: LoanInputs,
) {
    /**
     * Applies the incoming values to inputs before storing them, then appends them after any
     * existing entries, including the placeholder.
     */
    fun addDefault(defaults: MortgageDefaults): MortgageState {
        inputs.applyDefaults(defaults)
        val newList = this.defaults.toMutableList()
        newList.add(defaults)
        return this.copy(
            loading = false,
            defaults = newList,
        )
    }

    /**
     * Update the loan limits where the MortgageDefaults equal loanType.
     */
    fun replaceLoanLimits(
        limits: List<LoanLimit>,
        loanType: LoanType,
    ): MortgageState {
        // Only the first match is extended, but every entry with that loan type is removed, so one
        // updated entry ends up last. With no match, the list is kept unchanged.
        val counties = defaults.toMutableList()
        val foundDefaults = counties.find { it.loanType == loanType }
        foundDefaults?.let {
            val updatedDefaults = it.addLoanLimits(limits)
            counties.removeIf { it.loanType == loanType }
            counties.add(updatedDefaults)
        }
        return this.copy(
            defaults = counties,
        )
    }

    fun updateResults(newResults: LoanInputs): MortgageState {
        // Carries the current payment amount into the new results before they replace the old
        // ones.
        newResults.updatePayment(results.payment.amount.value)
        return this.copy(
            results = newResults,
        )
    }

    override fun toString(): String =
        "MortgageCalculatorState(loading=$loading, defaults=$defaults, loanTypes=$loanTypes, inputs=$inputs, results=$results)"

    companion object {
        /**
         * A fresh instance on each access, loading until addDefault runs.
         */
        val default: MortgageState
            get() = DEFAULT

        private val DEFAULT get() = MortgageState(
            loading = true,
            defaults = listOf(MortgageDefaults.getDefault()),
            loanTypes = emptyList(),
            inputs = MortgageCalculatorInputs(),
            results = LoanInputs.default,
        )
    }
}
