/*
 * Holds one support article's four required strings, and toString labels illustration_type and
 * url_extension by their response names.
 */
package app.graphql.fragments

data class SupportArticleFragment(
  val title: String,
  val subtitle: String,
  val illustrationType: String,
  val urlExtension: String
) {
  override fun toString(): String = "SupportArticleFragment(" +
          "title=$title, " +
          "subtitle=$subtitle, " +
          "illustration_type=$illustrationType, " +
          "url_extension=$urlExtension)"
}
