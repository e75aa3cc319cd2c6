package app.form

import loan.model.PricingMortechLoanPurpose

/**
 * Delegates each string to the injected companion's fromRawValue.
 */
class PricingLoanPurposeParser(private val parser: PricingMortechLoanPurpose.Companion): (String) -> PricingMortechLoanPurpose {
    override fun invoke(p1: String): PricingMortechLoanPurpose = parser.fromRawValue(p1)
}
