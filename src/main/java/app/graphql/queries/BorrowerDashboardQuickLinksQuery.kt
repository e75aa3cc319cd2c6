/*
 * Describes the borrowerDashboardQuickLinks GraphQL operation, which takes a single optional
 * appUserGuid and returns a flat list of dashboard items. serializeVariables writes that variable
 * through AppUserGuidAdapter, and adapter() reads the reply into Data. Each entry holds its
 * __typename and the BorrowerDashboardItemsFragment fields directly, with no content wrapper as in
 * the full dashboard query. The operation text repeats the same fragment definitions as that
 * query, so a change to a shared fragment has to be made in both texts. Equality and hashing
 * depend only on appUserGuid.
 */
package app.graphql.queries

import app.graphql.adapters.DashboardQuickLinksAdapter
import app.graphql.adapters.AppUserGuidAdapter
import app.graphql.fragments.BorrowerDashboardItemsFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Being an Optional, appUserGuid can be left out of the request or sent with a value, including an
 * explicit null.
 */
class BorrowerDashboardQuickLinksQuery(
    val appUserGuid: Optional<String?>,
) : Query<BorrowerDashboardQuickLinksQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    /**
     * Hands this query to AppUserGuidAdapter.writeFields, which must emit the key appUserGuid so
     * that it binds to $appUserGuid in the text.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = AppUserGuidAdapter.writeFields(writer, customScalarAdapters, this)

    override fun adapter() = DashboardQuickLinksAdapter.obj()

    override fun document() = query()

    /**
     * The list itself is never null, but any entry may be, so readers have to skip or handle null
     * entries.
     */
    data class Data(val dashboardQuickLinks: List<DashboardQuickLink?>) : Query.Data

    data class DashboardQuickLink(
        val __typename: String,
        val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment,
    )

    companion object {
        /**
         * Here the fragment is spread straight onto dashboardQuickLinks rather than under a
         * content field. Every fragment reachable from BorrowerDashboardItemsFragment must still
         * be defined, because GraphQL rejects spreads of undefined fragments. ${'$'} yields a
         * literal dollar sign inside the raw string, and trimIndent strips the surrounding blank
         * lines and the indent.
         */
        fun query() = """
  query borrowerDashboardQuickLinks(${'$'}appUserGuid: ID) { dashboardQuickLinks(appUserGuid: ${'$'}appUserGuid) { __typename ...BorrowerDashboardItemsFragment } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }
        """.trimIndent()
    }

    /**
     * A fixed string returned unchanged, separate from query(), so it does not follow edits to the
     * text.
     */
    override fun id() = "8ac5349c4bb7d89c9b4ace3d6c7e11c0a6747d70035a38c2b06742883e2108ad"

    override fun name() = "borrowerDashboardQuickLinks"

    override fun toString(): String = "BorrowerDashboardQuickLinksQuery(appUserGuid=$appUserGuid)"

    /**
     * Compares only appUserGuid. An absent Optional and one present with null are different
     * values, so those two queries are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BorrowerDashboardQuickLinksQuery) return false

        if (this.appUserGuid != other.appUserGuid) return false

        return true
    }

    /**
     * With one variable, the hash is simply the hash of the appUserGuid Optional, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = appUserGuid.hashCode()
        return result
    }
}
