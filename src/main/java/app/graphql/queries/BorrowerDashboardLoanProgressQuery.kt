/*
 * Defines the borrowerDashboardLoanProgress query, which fetches dashboard progress items selected
 * by up to three optional identifiers: a loan GUID, a loan application GUID and an app user GUID.
 * LoanVariablesAdapter writes the variables, and DashboardProgressAdapter, wrapped by obj(), reads
 * the response into Data. Each result item is read into the same BorrowerDashboardItemsFragment
 * used by the loan details query, and the document repeats that full fragment set after the query.
 */
package app.graphql.queries

import app.graphql.adapters.DashboardProgressAdapter
import app.graphql.adapters.LoanVariablesAdapter
import app.graphql.fragments.BorrowerDashboardItemsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each identifier defaults to Optional.Absent, so a caller sets only what it has. For example,
 * BorrowerDashboardLoanProgressQuery(loanAppGuid = Optional.Present(g)) leaves loanGuid and
 * appUserGuid Absent. Present(null) is a distinct value from Absent, so data-class equality treats
 * those two as different queries.
 */
data class BorrowerDashboardLoanProgressQuery(
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanAppGuid: Optional<String?> = Optional.Absent,
    val appUserGuid: Optional<String?> = Optional.Absent,
) : Query<BorrowerDashboardLoanProgressQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun document() = DOCUMENT
    override fun name() = OPERATION_NAME
    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanVariablesAdapter.writeValue(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = DashboardProgressAdapter.obj()

    /**
     * dashboardProgress is a non-null list, even though all three arguments may be absent.
     */
    data class Data(val dashboardProgress: List<DashboardProgress>): Query.Data

    /**
     * __typename tells which dashboard union member the item is, and so which part of
     * borrowerDashboardItemsFragment applies.
     */
    data class DashboardProgress(
        val __typename: String,
        val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment
    )

    companion object {
        const val OPERATION_NAME = "borrowerDashboardLoanProgress"
        /**
         * Fixed identifier returned by id(). It is not recomputed from DOCUMENT, so changing the
         * document text leaves it as is.
         */
        const val OPERATION_ID = "9f7dd96b37ecdbb19a6393fe0de794376b7c0095fb6c49a166e9feb1cad7e6a6"
        /**
         * All three variables are declared as nullable ID with no default, matching the Optional
         * fields, and each is passed to the same-named argument of dashboardProgress. The fragment
         * text after the query is the same set as in borrowerDashboardLoanDetails, so a change to
         * one dashboard fragment needs the same edit in both strings to keep the two queries
         * reading the same shape. Aliases such as cardSubtitle and callToActionSubtitle give the
         * subtitle of DashboardFeedCard and DashboardCallToActionCard separate response keys.
         */
        val DOCUMENT: String
            get() = "query borrowerDashboardLoanProgress(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID) { dashboardProgress(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, appUserGuid: \$appUserGuid) { __typename ...BorrowerDashboardItemsFragment } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
    }
}
