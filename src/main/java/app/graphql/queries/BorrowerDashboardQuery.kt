/*
 * Describes the borrowerDashboard GraphQL operation for the Apollo runtime. It holds three
 * optional ID variables, supplies the operation text, and names the adapters that write the
 * variables and read the reply. The client sends the variables through serializeVariables and
 * parses the response through adapter() into Data: a list of dashboard details whose content
 * entries each pair a __typename with BorrowerDashboardItemsFragment fields. equals and hashCode
 * look only at the variables, so two instances with equal variables describe the same request.
 */
package app.graphql.queries

import app.graphql.adapters.BorrowerDashboardDataAdapter
import app.graphql.adapters.BorrowerDashboardQueryAdapter
import app.graphql.fragments.BorrowerDashboardItemsFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class BorrowerDashboardQuery(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val appUserGuid: Optional<String?>,
) : Query<BorrowerDashboardQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    /**
     * Passes this query to BorrowerDashboardQueryAdapter.writeFields, which reads the three
     * variables from it. The names it writes must match $loanGuid, $loanAppGuid and $appUserGuid
     * in the query text.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = BorrowerDashboardQueryAdapter.writeFields(writer, customScalarAdapters, this)

    override fun adapter() = BorrowerDashboardDataAdapter.obj()

    override fun document() = query()

    data class Data(val dashboardDetails: List<DashboardDetail?>) : Query.Data

    /**
     * Both the content list and its entries may be null, so readers must null-check at both
     * levels.
     */
    data class DashboardDetail(val content: List<Content?>?)

    data class Content(
        val __typename: String,
        val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment,
    )

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string; a bare $loanGuid would be read as
         * a Kotlin template. trimIndent drops the blank first and last lines and the two-space
         * indent, leaving one line that starts with "query". GraphQL rejects a spread whose
         * fragment is not defined and a defined fragment that is never used, so edits must keep
         * the two in step. Aliases such as taskStatus: status rename the keys in the response
         * JSON.
         */
        fun query() = """
  query borrowerDashboard(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}appUserGuid: ID) { dashboardDetails(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, appUserGuid: ${'$'}appUserGuid) { content { __typename ...BorrowerDashboardItemsFragment } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }
        """.trimIndent()
    }

    /**
     * A fixed string returned unchanged. It is not computed from query(), so editing the text does
     * not update it.
     */
    override fun id() = "136adfb273f85a78ee5081e7ae373e99432d851ccf4eda827a2d4901852f8250"

    override fun name() = "borrowerDashboard"

    override fun toString(): String = "BorrowerDashboardQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, appUserGuid=$appUserGuid)"

    /**
     * Uses Optional's own equals, so an absent variable and one present with a null value compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BorrowerDashboardQuery) return false

        if (this.loanGuid != other.loanGuid) return false
        if (this.loanAppGuid != other.loanAppGuid) return false
        if (this.appUserGuid != other.appUserGuid) return false

        return true
    }

    /**
     * Mixes the three variable hashes with multiplier 31 to match equals. For hashes a, b and c
     * the result is 961a + 31b + c, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = loanGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        result = 31 * result + appUserGuid.hashCode()
        return result
    }
}
