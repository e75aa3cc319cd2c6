package app.loan.graphql

/**
 * Paging data with a required hasNextPage flag and a nullable endCursor.
 */
data class PageInfoDetails(
  val hasNextPage: Boolean,
  val endCursor: String?
)
