package sylavio

/**
 * Which of a loan's services the loan details screen offers (SylaVioViewModel fills it from the
 * user's permissions and the loan): the services entry itself, AUS, the LO prequal, VOIE, VOA,
 * appraisals and the activity log.
 */
data class ServicesState(
    val loansServicesEnabled: Boolean,
    val hasAusEnabled: Boolean,
    val hasLoPrequalEnabled: Boolean,
    val hasVoieEnabled: Boolean,
    val hasVoaEnabled: Boolean,
    val hasAppraisalsEnabled: Boolean,
    val loanActivityEnabled: Boolean,
)
