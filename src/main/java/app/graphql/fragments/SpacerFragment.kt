/*
 * Spacer values holding a required __typename and a Double space.
 */
package app.graphql.fragments

data class SpacerFragment(
  val __typename: String,
  val space: Double
)
