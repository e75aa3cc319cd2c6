/*
 * Defines the borrowerDashboardLoanDetails query, which fetches a loan's dashboard items as a list
 * of union members, each read into a generated BorrowerDashboardItemsFragment. LoanGuidOnlyAdapter
 * writes the loan GUID as the only variable, and DashboardLoanDetailsAdapter, wrapped by obj(),
 * reads the response into Data. The document string holds the query followed by every fragment it
 * spreads, directly or nested, so the server can resolve all of them from one text.
 */
package app.graphql.queries

import app.graphql.adapters.DashboardLoanDetailsAdapter
import app.graphql.adapters.LoanGuidOnlyAdapter
import app.graphql.fragments.BorrowerDashboardItemsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid is a plain String because the document declares it as ID!, so there is no absent or
 * null case to encode.
 */
data class BorrowerDashboardLoanDetailsQuery(
    val loanGuid: String
) : Query<BorrowerDashboardLoanDetailsQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun document() = DOCUMENT
    override fun name() = OPERATION_NAME
    override fun id() = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanGuidOnlyAdapter.writeValue(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = DashboardLoanDetailsAdapter.obj()

    /**
     * The list is declared non-null, so Data has no way to hold a null dashboardLoanDetails.
     */
    data class Data(val dashboardLoanDetails: List<DashboardLoanDetail>): Query.Data

    /**
     * __typename names the concrete union member, such as TaskCard or Spacer, and decides which
     * typed parts of borrowerDashboardItemsFragment carry data. Every fragment in the document
     * also selects it.
     */
    data class DashboardLoanDetail(
        val __typename: String,
        val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment
    )

    companion object {
        const val OPERATION_NAME = "borrowerDashboardLoanDetails"
        /**
         * id() returns this fixed string. It is not derived from DOCUMENT at run time, so editing
         * the document text leaves it unchanged.
         */
        const val OPERATION_ID = "2bb7b16bf52df6a4936e57153f6ca9fbe02eb3f633f999c6a4c3062282051a28"
        /**
         * Fragments nest: BorrowerDashboardItemsFragment spreads TaskListGroupFragment, whose
         * incompleteTasks and completeTasks spread TaskListFragment, which in turn spreads
         * TitleFragment, TaskCardFragment and others. Aliases such as taskCardFragmentIcon for
         * icon, taskStatus for status and inCard for wrapInCard change the JSON key the response
         * uses, so a TaskCard's status arrives under taskStatus. The \$ escapes stop Kotlin
         * interpolation, which leaves a literal $loanGuid in the text.
         */
        val DOCUMENT: String
            get() = "query borrowerDashboardLoanDetails(\$loanGuid: ID!) { dashboardLoanDetails(loanGuid: \$loanGuid) { __typename ...BorrowerDashboardItemsFragment } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
    }
}
