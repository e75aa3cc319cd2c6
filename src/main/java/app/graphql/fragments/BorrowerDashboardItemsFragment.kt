/*
 * Represents one dashboard item as its GraphQL __typename plus twelve nullable fragment fields,
 * one per card or layout kind; nothing in the class limits how many of them are non-null at once.
 */
package app.graphql.fragments

data class BorrowerDashboardItemsFragment(
  val __typename: String,
  val taskCardFragment: TaskCardFragment?,
  val taskListGroupFragment: TaskListGroupFragment?,
  val zeroStateCardFragment: ZeroStateCard?,
  val smallButtonFragment: SmallButtonFragment?,
  val titleFragment: TitleFragment?,
  val spacerFragment: SpacerFragment?,
  val expansionPanelFragment: ExpansionPanelFragment?,
  val quickLinkCardFragment: QuickLinkCard?,
  val quickLinkFragment: QuickLinkFragment?,
  val feedCardFragment: FeedCardFragment?,
  val flexRowFragment: FlexRowFragment?,
  val callToActionCardFragment: CallToActionCardFragment?
)
