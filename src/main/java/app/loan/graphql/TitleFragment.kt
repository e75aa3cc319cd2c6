/*
 * Holds a required title and __typename; headingLevel, count and countColor may be null.
 */
package app.loan.graphql

data class TitleFragment(
  val __typename: String,
  val title: String,
  val headingLevel: String?,
  val count: Int?,
  val countColor: String?,
)
