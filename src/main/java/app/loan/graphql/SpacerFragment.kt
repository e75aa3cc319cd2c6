/*
 * Holds a response's __typename and a required numeric space value.
 */
package app.loan.graphql

data class SpacerFragment(
  val __typename: String,
  val space: Double
)
