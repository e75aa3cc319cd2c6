package app.form

import loan.model.PricingMortechVAType

/**
 * Parsing is passed to the injected companion's safeValueOf.
 */
class PricingVaTypeParser(private val companion: PricingMortechVAType.Companion): (String) -> PricingMortechVAType {
    override fun invoke(p1: String): PricingMortechVAType = companion.safeValueOf(p1)
}
