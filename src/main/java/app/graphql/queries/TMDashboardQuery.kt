/*
 * Defines the TMDashboard GraphQL query, which loads one team member's dashboard by id: analytics,
 * open tasks, the last activity-log loan and each assigned loan officer's pipeline. Apollo calls
 * serializeVariables to write the variables through TaskIdAdapter and sends OPERATION_DOCUMENT or
 * OPERATION_ID. It parses the reply into Data with the adapter obtained from
 * TeamMemberListAdapter. Data holds an optional TeamMember, which carries three fragment objects
 * and a list of AssignedLoanOfficer wrappers. All classes compare by value, so two queries with
 * the same id are equal and parsed responses can be compared field by field.
 */
package app.graphql.queries

import app.graphql.adapters.TaskIdAdapter
import app.graphql.adapters.TeamMemberListAdapter
import app.graphql.fragments.DashboardAnalytics
import app.graphql.fragments.LoDashboardPipelineFragment
import app.graphql.fragments.TMActivityLogFragment as TmActivityLogFragment
import app.graphql.fragments.TmDashboardTasksFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * id is the only constructor value, so equals, hashCode and toString depend on it alone.
 */
class TMDashboardQuery(val id: String): Query<TMDashboardQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * The value is a fixed constant, so every instance returns the same id whatever its id
     * property holds.
     */
    override fun id(): String {
        return OPERATION_ID
    }
    /**
     * The whole query object is handed to TaskIdAdapter, which writes the variables JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        TaskIdAdapter.toJson(writer, customScalarAdapters, this)
    }
    override fun adapter(): Adapter<Data> {
        return TeamMemberListAdapter.obj()
    }
    override fun document(): String = OPERATION_DOCUMENT
    /**
     * Matches the operation name written at the start of OPERATION_DOCUMENT.
     */
    override fun name(): String = "TMDashboard"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TMDashboardQuery) return false
        if (id != other.id) return false
        return true
    }
    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String = "TMDashboardQuery(id=$id)"

    companion object {
        /**
         * Fixed string returned by id() for every instance of this query.
         */
        const val OPERATION_ID: String =
            "c110295dbf74f422792f2c9d696a56129a8952911dc45a9ef436b16aa964791e"

        /**
         * Declared with a getter rather than as a const. The tasks fragment asks for at most three
         * unresolved loan tasks, newest first by created_at, with disclosures first. It also asks
         * for the unresolved count separately, so the count can be larger than the three tasks
         * returned.
         */
        val OPERATION_DOCUMENT: String
            get() = "query TMDashboard(\$id: ID!) { team_member(id: \$id) { __typename ...TMDashboardAnalyticsFragment ...TMDashboardTasksFragment ...TMActivityLogFragment assigned_loan_officers { __typename ...LODashboardPipelineFragment } } }  fragment TMDashboardAnalyticsFragment on TeamMember { recent_app_shares { analytic percent_change } new_loan_applications { analytic percent_change } upcoming_closings }  fragment TaskFragment on LoanTask { guid eventId task_object_type task_object_guid loan { guid borrower_full_name loan_amount loan_purpose loan_type servicer_profile { id } } userLoanApp { guid borrower_name servicer_profile { id } loan_amount loan_purpose loan_type } }  fragment TMDashboardTasksFragment on TeamMember { unresolved_loan_tasks_count loan_tasks(unresolved_filter: true, first: 3, order: \"created_at DESC\", disclosures_first: true) { nodes { __typename ...TaskFragment } } feature_setting { order_credit_enabled_for_loan order_credit_enabled_for_loan_app } }  fragment ActivityLogLoan on Loan { id guid borrower_full_name loan_number }  fragment ActivityLogLoanApp on UserLoanApp { id guid borrower_name }  fragment TMActivityLogFragment on TeamMember { last_loan_by_loan_activity_log { __typename ...ActivityLogLoan ...ActivityLogLoanApp } }  fragment LODashboardPipelineFragment on ServicerProfile { user_loan_app_total loan_total_by_milestone { milestone_name milestone_id milestone_count } }"
    }
    /**
     * A null teamMember hashes to 0, so two Data objects with no team member are equal and share a
     * hash.
     */
    class Data(val teamMember: TeamMember?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (teamMember != other.teamMember) return false
            return true
        }
        override fun hashCode(): Int = teamMember?.hashCode() ?: 0
        override fun toString(): String = "Data(team_member=$teamMember)"
    }
    /**
     * The three fragment parameters are not properties themselves. They are stored under shorter
     * names, and toString still labels them with the longer fragment names.
     */
    class TeamMember(
        val __typename: String,
        val assignedLoanOfficers: List<AssignedLoanOfficer>?,
        tMDashboardAnalyticsFragment: DashboardAnalytics,
        tMDashboardTasksFragment: TmDashboardTasksFragment,
        tMActivityLogFragment: TmActivityLogFragment,
    ) {
        val analyticsFragment: DashboardAnalytics = tMDashboardAnalyticsFragment
        val tasksFragment: TmDashboardTasksFragment = tMDashboardTasksFragment
        val activityLogFragment: TmActivityLogFragment = tMActivityLogFragment
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeamMember) return false
            if (__typename != other.__typename) return false
            // List equality compares officers in order using AssignedLoanOfficer.equals, so a
            // reordered list is not equal.
            if (assignedLoanOfficers != other.assignedLoanOfficers) return false
            if (analyticsFragment != other.analyticsFragment) return false
            if (tasksFragment != other.tasksFragment) return false
            if (activityLogFragment != other.activityLogFragment) return false
            return true
        }
        /**
         * Folds all five fields with the 31 multiplier, in the same order as equals. A null
         * officer list contributes 0.
         */
        override fun hashCode(): Int = (((__typename.hashCode() * 31 + (assignedLoanOfficers?.hashCode() ?: 0)) * 31 + analyticsFragment.hashCode()) * 31 + tasksFragment.hashCode()) * 31 + activityLogFragment.hashCode()
        override fun toString(): String = "Team_member(__typename=$__typename, assigned_loan_officers=$assignedLoanOfficers, tMDashboardAnalyticsFragment=$analyticsFragment, tMDashboardTasksFragment=$tasksFragment, tMActivityLogFragment=$activityLogFragment)"
    }
    /**
     * Holds one LODashboardPipelineFragment selection. __typename is kept because the document
     * requests it for each officer.
     */
    class AssignedLoanOfficer(
        val __typename: String,
        val pipelineFragment: LoDashboardPipelineFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssignedLoanOfficer) return false
            if (__typename != other.__typename) return false
            if (pipelineFragment != other.pipelineFragment) return false
            return true
        }
        /**
         * For example, the typename hash times 31 plus the fragment hash, so equal officers always
         * hash alike.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + pipelineFragment.hashCode()
        override fun toString(): String = "Assigned_loan_officer(__typename=$__typename, lODashboardPipelineFragment=$pipelineFragment)"
    }
}
