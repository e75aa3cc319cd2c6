/*
 * Three borrower roles, each holding a fixed label string; CO_BORROWER.label, for instance, is
 * "Co-borrower".
 */
package app.model

enum class BorrowerType(
    val label: String,
) {
    BORROWER(
        label = "Borrower",
    ),
    CO_BORROWER(
        label = "Co-borrower",
    ),
    UNKNOWN(
        label = "Unknown",
    ),
    ;

    companion object {}
}
