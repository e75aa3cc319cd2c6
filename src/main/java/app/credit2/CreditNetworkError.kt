package app.credit2

/**
 * Title, message and GraphQL error text of a network error.
 */
data class CreditNetworkError(
    var errorTitle: String = "",
    var errorMessage: String = "",
    var gqlError: String = ""
)
