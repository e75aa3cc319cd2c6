package app.form

import loan.model.PricingMortechPMICompany

/**
 * Delegates each string to the injected companion's safeValueOf.
 */
class PricingPmiCompanyParser(private val companion: PricingMortechPMICompany.Companion): (String) -> PricingMortechPMICompany {
    override fun invoke(p1: String): PricingMortechPMICompany = companion.safeValueOf(p1)
}
