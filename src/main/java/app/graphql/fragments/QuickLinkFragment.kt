/*
 * Quick link values where actionUrl and launchBrowser may be null.
 */
package app.graphql.fragments

data class QuickLinkFragment(
  val __typename: String,
  val title: String,
  val action: String,
  val actionUrl: String?,
  val launchBrowser: Boolean?
)
