/*
 * Carries the calculator's starting values for one loan type, including allowed terms, FICO
 * ranges, states and county loan limits. Instances are immutable, and addLoanLimits yields an
 * extended copy. The companion supplies an all-empty placeholder, which MortgageState uses as its
 * first defaults entry before real values are added.
 */
package app.finance

import calculator.ui.LoanType

data class MortgageDefaults(
    val loanType: LoanType?,
    val loanAmount: Double,
    val downPaymentPercent: Double,
    val minDownPayment: Double,
    val mortgageTerms: List<Int>,
    val interestRatePercent: Double,
    val ficoRanges: List<Pair<Int, Int>>,
    val annualInsuranceType: DisplayFormat,
    val annualInsuranceAmount: Double,
    val states: List<String>,
    val taxesType: DisplayFormat,
    val taxesAmount: Double,
    val loanLimits: List<LoanLimit>
) {
    /**
     * Appends limits after the existing ones in a new list, so this instance's list is left as it
     * was. Duplicate limits are kept.
     */
    fun addLoanLimits(limits: List<LoanLimit>): MortgageDefaults {
        val mutableList = loanLimits.toMutableList()
        mutableList.addAll(limits)
        return this.copy(loanLimits = mutableList)
    }

    override fun toString(): String =
        "MortgageCalculatorDefaults(loanType=$loanType, loanAmount=$loanAmount, downPaymentPercent=$downPaymentPercent" +
            ", minDownPayment=$minDownPayment, mortgageTerms=$mortgageTerms, interestRatePercent=$interestRatePercent" +
            ", ficoRanges=$ficoRanges, annualInsuranceType=$annualInsuranceType, annualInsuranceAmount=$annualInsuranceAmount" +
            ", states=$states, taxesType=$taxesType, taxesAmount=$taxesAmount, loanLimits=$loanLimits)"

    companion object {
        /**
         * Returns the same shared placeholder on every call: null loan type, zero amounts, empty
         * lists and CURRENCY formats.
         */
        fun getDefault(): MortgageDefaults = DEFAULTS

        private val DEFAULTS = MortgageDefaults(
            loanType = null,
            loanAmount = 0.0,
            downPaymentPercent =0.0,
            minDownPayment =0.0,
            mortgageTerms = emptyList(),
            interestRatePercent =0.0,
            ficoRanges = emptyList(),
            annualInsuranceType = DisplayFormat.CURRENCY,
            annualInsuranceAmount =0.0,
            states = emptyList(),
            taxesType = DisplayFormat.CURRENCY,
            taxesAmount =0.0,
            loanLimits = emptyList()
        )
    }
}
