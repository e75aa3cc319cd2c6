/*
 * Tidbit data in which all four fields are required, non-null strings.
 */
package app.graphql.fragments

data class TidbitFragment(
  val __typename: String,
  val key: String,
  val value: String,
  val size: String,
)
