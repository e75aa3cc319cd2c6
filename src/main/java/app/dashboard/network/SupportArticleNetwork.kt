/*
 * Support article fields, copied one for one from the query fragment.
 */
package app.dashboard.network

data class SupportArticleNetwork(
  val title: String,
  val subtitle: String,
  val illustrationType: String,
  val urlExtension: String
)
