package app.loan.graphql

/** The three required status flags of a loan application. */
data class StatusFlags(
    val rejected: Boolean,
    val submitted: Boolean,
    val started: Boolean,
)
