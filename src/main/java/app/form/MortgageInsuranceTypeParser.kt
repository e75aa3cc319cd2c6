package app.form

import loan.model.MortgageInsuranceType

/**
 * Parsing is delegated to the injected companion's fromRawValue.
 */
class MortgageInsuranceTypeParser(private val companion: MortgageInsuranceType.Companion): (String) -> MortgageInsuranceType {
    override fun invoke(p1: String): MortgageInsuranceType = companion.fromRawValue(p1)
}
