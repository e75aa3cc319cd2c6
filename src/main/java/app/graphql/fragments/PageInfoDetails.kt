/*
 * Holds whether another page follows and the cursor that ends this one.
 */
package app.graphql.fragments

data class PageInfoDetails(
  val hasNextPage: Boolean,
  val endCursor: String?,
)
