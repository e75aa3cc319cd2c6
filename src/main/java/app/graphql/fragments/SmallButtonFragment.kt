/*
 * Small button values where all but __typename, title and action may be null.
 */
package app.graphql.fragments

data class SmallButtonFragment(
  val __typename: String,
  val title: String,
  val icon: String?,
  val action: String,
  val actionIcon: String?,
  val appendedIcon: Boolean?,
  val appendedIconText: String?,
  val inCard: Boolean?,
  val style: String?,
  val cardColor: String?
)
