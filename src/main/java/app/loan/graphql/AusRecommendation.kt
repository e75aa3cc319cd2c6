package app.loan.graphql

/** The AusRecommendation fragment: one required message. */
data class AusRecommendation(
    val message: String,
)
