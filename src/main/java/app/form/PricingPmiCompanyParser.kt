package app.form

import loan.model.PricingMortechPmiCompany

/**
 * Delegates each string to the injected companion's findByRawValue.
 */
class PricingPmiCompanyParser(private val companion: PricingMortechPmiCompany.Companion): (String) -> PricingMortechPmiCompany {
    override fun invoke(p1: String): PricingMortechPmiCompany = companion.findByRawValue(p1)
}
