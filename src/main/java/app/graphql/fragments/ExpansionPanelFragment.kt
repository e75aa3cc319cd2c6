/*
 * Holds a panel's parsed data: optional style, title and cards, each wrapping an already parsed
 * fragment.
 */
package app.graphql.fragments

data class ExpansionPanelFragment(
  val __typename: String,
  val style: String?,
  val panelTitle: PanelTitle?,
  val cards: List<ExpansionPanelCard>?,
) {
  data class ExpansionPanelCard(
    val __typename: String,
    val expansionCardFragment: ExpansionCardFragment,
  )

  data class PanelTitle(
    val __typename: String,
    val titleFragment: TitleFragment,
  )
}
