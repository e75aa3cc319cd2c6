/*
 * Holds the calculator main screen's loading flag, its calculator list, its links and an optional
 * compliance footer, with checks on which calculators are present.
 */
package calculator.ui

data class CalculatorMainState(
    val loading: Boolean,
    val calculators: List<LoanType>,
    val calculatorLinks: List<CalculatorLink>,
    val complianceFooter: ComplianceFooter?,
) {

    fun hasAffordability(): Boolean = calculators.contains(LoanType.AFFORDABILITY)

    fun hasVisibleCalculators(): Boolean {
        // AFFORDABILITY is not counted as visible: [AFFORDABILITY] gives false, while
        // [AFFORDABILITY, FHA] gives true.
        return if (calculators.contains(LoanType.AFFORDABILITY)) calculators.size > 1 else calculators.isNotEmpty()
    }

    companion object {
        /**
         * Starts in loading with nothing to show.
         */
        val initial = CalculatorMainState(true, emptyList(), emptyList(), null)
    }

}
