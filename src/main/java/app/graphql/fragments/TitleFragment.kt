/*
 * Holds a title with an optional heading level, count and count colour.
 */
package app.graphql.fragments

data class TitleFragment(
  val __typename: String,
  val title: String,
  val headingLevel: String?,
  val count: Int?,
  val countColor: String?,
)
