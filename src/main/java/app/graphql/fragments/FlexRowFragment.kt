/*
 * Holds a typed row whose nullable content entries carry optional nested fragments.
 */
package app.graphql.fragments

data class FlexRowFragment(
  val __typename: String,
  val content: List<Content?>?,
) {
  data class Content(
    val __typename: String,
    val tidbitFragment: TidbitFragment?,
    val quickLinkFragment: QuickLinkFragment?,
  )
}
