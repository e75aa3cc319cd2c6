package app.form

import loan.model.MortgageInsuranceType

/**
 * Parsing is delegated to the injected companion's safeValueOf.
 */
class MortgageInsuranceTypeParser(private val companion: MortgageInsuranceType.Companion): (String) -> MortgageInsuranceType {
    override fun invoke(p1: String): MortgageInsuranceType = companion.safeValueOf(p1)
}
