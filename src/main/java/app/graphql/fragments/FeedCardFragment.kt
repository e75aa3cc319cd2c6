/*
 * Holds a feed card's GraphQL data: a required title and typename, optional display fields, and a
 * nullable content list whose nullable items each hold nullable fragment slots.
 */
package app.graphql.fragments

data class FeedCardFragment(
  val __typename: String,
  val title: String,
  val cardSubtitle: String?,
  val titleDivider: Boolean?,
  val illustration: String?,
  val mobileFooterText: String?,
  val mobileFooterAction: String?,
  val content: List<Content?>?
) {
  data class Content(
    val __typename: String,
    val dividerFragment: DividerFragment?,
    val tidbitSubtitleFragment: TidbitSubtitleFragment?,
    val expansionPanelFragment: ExpansionPanelFragment?,
    val flexRowFragment: FlexRowFragment?,
    val spacerFragment: SpacerFragment?
  )
}
