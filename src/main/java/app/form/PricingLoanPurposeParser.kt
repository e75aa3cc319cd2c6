package app.form

import loan.model.PricingMortechLoanPurpose

/**
 * Delegates each string to the injected companion's safeValueOf.
 */
class PricingLoanPurposeParser(private val parser: PricingMortechLoanPurpose.Companion): (String) -> PricingMortechLoanPurpose {
    override fun invoke(p1: String): PricingMortechLoanPurpose = parser.safeValueOf(p1)
}
