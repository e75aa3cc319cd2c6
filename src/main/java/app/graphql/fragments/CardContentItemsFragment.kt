/*
 * Holds a card content item's __typename and one nullable field for each fragment type it may
 * match.
 */
package app.graphql.fragments

data class CardContentItemsFragment(
    val __typename: String,
    val tidbitFragment: TidbitFragment?,
    val dividerFragment: DividerFragment?,
    val titleFragment: TitleFragment?,
    val milestoneFragment: MilestoneFragment?,
    val zeroStateCardFragment: ZeroStateCard?
)
