package app.form

import loan.model.PrepaymentPenaltyType

/**
 * Parsing is passed to the injected companion's safeValueOf.
 */
class PrepaymentPenaltyTypeParser(private val parser: PrepaymentPenaltyType.Companion): (String) -> PrepaymentPenaltyType {
    override fun invoke(p1: String): PrepaymentPenaltyType = parser.safeValueOf(p1)
}
