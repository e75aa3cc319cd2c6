/*
 * Defines the LODashboard GraphQL query, in which one ID variable feeds both the servicer_profile
 * and top_partners root fields. The operation text comes from the companion's document(). Writing
 * the variables is delegated to InputIdAdapter.toJson, and response parsing goes to an adapter
 * built from ServicerAdapter, so the query object itself carries only queryId. Data holds the
 * nullable profile and the nullable partner list, and ServicerProfile and TopPartner each pair a
 * response object's __typename with the fragment classes it spreads. Equality and hashing of the
 * query depend on queryId alone, while every nested class compares all of its fields.
 */
package app.graphql.queries

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapters.InputIdAdapter
import app.graphql.adapters.ServicerAdapter
import app.graphql.fragments.ActivityLogFragment
import app.graphql.fragments.DashboardAnalyticsFragment
import app.graphql.fragments.LoDashboardPipelineFragment
import app.graphql.fragments.LoDashboardTasksFragment
import app.graphql.fragments.TopPartnerFragment

class LODashboardQuery(
        val queryId: String
) : G_2<LODashboardQuery.Data> {
    // Operation document
    override fun c(): String = QueryDocument.document()

    override fun name(): String = "LODashboard"

    /**
     * Returns a constant string for every instance whatever queryId holds, so two queries with
     * different IDs report the same id(); only equals and hashCode tell them apart.
     */
    override fun id(): String = "9bb45acceaa5cbf7c098b33f81ad26a68787c265620ccae7bd7a7af0cb9fc3ba"

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        // Hands this whole instance and the writer to InputIdAdapter.toJson; queryId is the only
        // state the instance carries, while the document names its variable $id.
        InputIdAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Response adapter
    override fun b(): b_2<Data> = d_2.d(ServicerAdapter)

    /**
     * Equal exactly when the other object is also an LODashboardQuery with the same queryId, which
     * keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LODashboardQuery) return false
        if (this.queryId != other.queryId) return false
        return true
    }

    override fun hashCode(): Int {
        return this.queryId.hashCode()
    }

    override fun toString(): String = "LODashboardQuery(queryId=$queryId)"

    /**
     * topPartners is nullable at both levels, so readers must handle a missing list as well as
     * null entries inside a present one.
     */
    data class Data(
            val servicerProfile: ServicerProfile?,
            val topPartners: List<TopPartner?>?
    ) : G_2.a_2 {
        override fun hashCode(): Int {
            // Each null field contributes 0, so a Data with both fields null hashes to 0; with a
            // profile hash of 2 and a null list the result is 31 * 2 + 0 = 62.
            var result = servicerProfile?.hashCode() ?: 0
            result = 31 * result + (topPartners?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.servicerProfile != other.servicerProfile) return false
            if (this.topPartners != other.topPartners) return false
            return true
        }

        override fun toString(): String {
            // The labels use the response's snake_case field names, such as servicer_profile and
            // top_partners, rather than the Kotlin property names.
            return "Data(servicer_profile=$servicerProfile, top_partners=$topPartners)"
        }
    }

    /**
     * Only partnersEnabled may be null; the four fragment objects are non-null properties, so a
     * ServicerProfile cannot be built without all of them.
     */
    data class ServicerProfile(
            val __typename: String,
            val partnersEnabled: Boolean?,
            val lODashboardAnalyticsFragment: DashboardAnalyticsFragment,
            val lODashboardPipelineFragment: LoDashboardPipelineFragment,
            val lODashboardTasksFragment: LoDashboardTasksFragment,
            val activityLogFragment: ActivityLogFragment
    ) {
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (partnersEnabled?.hashCode() ?: 0)
            result = 31 * result + lODashboardAnalyticsFragment.hashCode()
            result = 31 * result + lODashboardPipelineFragment.hashCode()
            result = 31 * result + lODashboardTasksFragment.hashCode()
            result = 31 * result + activityLogFragment.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServicerProfile) return false
            if (this.__typename != other.__typename) return false
            if (this.partnersEnabled != other.partnersEnabled) return false
            if (this.lODashboardAnalyticsFragment != other.lODashboardAnalyticsFragment) return false
            if (this.lODashboardPipelineFragment != other.lODashboardPipelineFragment) return false
            if (this.lODashboardTasksFragment != other.lODashboardTasksFragment) return false
            if (this.activityLogFragment != other.activityLogFragment) return false
            return true
        }

        override fun toString(): String {
            return "Servicer_profile(__typename=${__typename}, partners_enabled=$partnersEnabled, lODashboardAnalyticsFragment=$lODashboardAnalyticsFragment, lODashboardPipelineFragment=$lODashboardPipelineFragment, lODashboardTasksFragment=$lODashboardTasksFragment, activityLogFragment=$activityLogFragment)"
        }
    }

    /**
     * Pairs each partner's __typename with the fields TopPartnerFragment requests on
     * PartnerConnectedLoans.
     */
    data class TopPartner(
            val __typename: String,
            val topPartnerFragment: TopPartnerFragment
    ) {
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + topPartnerFragment.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopPartner) return false
            if (this.__typename != other.__typename) return false
            if (this.topPartnerFragment != other.topPartnerFragment) return false
            return true
        }

        override fun toString(): String {
            return "Top_partner(__typename=${__typename}, topPartnerFragment=$topPartnerFragment)"
        }
    }

    companion object QueryDocument {
        /**
         * Both root fields reuse $id, once as id and once as servicer_profile_id. TaskFragment is
         * never spread directly on the profile, but LODashboardTasksFragment spreads it inside
         * loan_tasks, so it must stay in this text. That list asks for at most three unresolved
         * tasks, newest created_at first. ActivityLogFragment spreads separate fragments on Loan
         * and UserLoanApp, and the __typename selected beside them shows which one applied.
         */
        fun document(): String = "query LODashboard(\$id: ID!) { servicer_profile(id: \$id) { __typename ...LODashboardAnalyticsFragment ...LODashboardPipelineFragment ...LODashboardTasksFragment ...ActivityLogFragment partners_enabled } top_partners(servicer_profile_id: \$id) { __typename ...TopPartnerFragment } }  fragment LODashboardAnalyticsFragment on ServicerProfile { recent_app_shares { analytic percent_change } new_loan_applications { analytic percent_change } upcoming_closings abandoned_loan_applications { analytic percent_change } }  fragment LODashboardPipelineFragment on ServicerProfile { user_loan_app_total loan_total_by_milestone { milestone_name milestone_id milestone_count } }  fragment TaskFragment on LoanTask { guid eventId task_object_type task_object_guid loan { guid borrower_full_name loan_amount loan_purpose loan_type servicer_profile { id } } userLoanApp { guid borrower_name servicer_profile { id } loan_amount loan_purpose loan_type } }  fragment LODashboardTasksFragment on ServicerProfile { unresolved_loan_tasks_count urgent_loan_tasks_count loan_tasks(unresolved_filter: true, first: 3, order: \"created_at DESC\", disclosures_first: true) { nodes { __typename ...TaskFragment } } feature_setting { order_credit_enabled_for_loan order_credit_enabled_for_loan_app } }  fragment ActivityLogLoan on Loan { id guid borrower_full_name loan_number }  fragment ActivityLogLoanApp on UserLoanApp { id guid borrower_name }  fragment ActivityLogFragment on ServicerProfile { last_loan_by_loan_activity_log { __typename ...ActivityLogLoan ...ActivityLogLoanApp } }  fragment TopPartnerFragment on PartnerConnectedLoans { id guid name last_name email profile_img_url num_connected_loans }"
    }
}
