package app.form

import loan.model.PrepaymentPenaltyType

/**
 * Parsing is passed to the injected companion's fromRawValue.
 */
class PrepaymentPenaltyTypeParser(private val parser: PrepaymentPenaltyType.Companion): (String) -> PrepaymentPenaltyType {
    override fun invoke(p1: String): PrepaymentPenaltyType = parser.fromRawValue(p1)
}
