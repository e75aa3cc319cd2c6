package app.form

import loan.model.PricingMortechVaType

/**
 * Parsing is passed to the injected companion's findByRawValue.
 */
class PricingVaTypeParser(private val companion: PricingMortechVaType.Companion): (String) -> PricingMortechVaType {
    override fun invoke(p1: String): PricingMortechVaType = companion.findByRawValue(p1)
}
