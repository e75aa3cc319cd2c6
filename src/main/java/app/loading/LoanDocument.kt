package app.loading

/**
 * A document attached to an AUS finding: where to fetch it, its guid and its name.
 */
data class LoanDocument(
    val contentUrl: String,
    val guid: String,
    val documentName: String,
)
