/*
 * Defines the refreshTMDashboardTasks GraphQL query for one team member. Its id variable goes out
 * through IdInputAdapter.writeValue, and TeamMemberDataAdapter reads the reply into Data. Data
 * holds a nullable TeamMember, which carries __typename and the TmDashboardTasksFragment fields.
 * Equality and hashing compare values, so identical requests or replies are interchangeable.
 */
package app.graphql.queries

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapters.IdInputAdapter
import app.graphql.adapters.TeamMemberDataAdapter
import app.graphql.fragments.TmDashboardTasksFragment

class RefreshTMDashboardTasksQuery(
  val id: String
): G_2<RefreshTMDashboardTasksQuery.Data> {
  /**
   * The query instance is passed whole, and the adapter takes the id from it.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2) =
    IdInputAdapter.writeValue(writer, customScalarAdapters, this)

  override fun b(): b_2<Data> = TeamMemberDataAdapter.d()

  override fun c(): String = document

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshTMDashboardTasksQuery) return false
    // Only id decides equality, which matches the single-field hashCode below.
    if (id != other.id) return false
    return true
  }

  override fun hashCode() = id.hashCode()

  override fun id(): String = "339d8386185e1d45768c48a4ccf6b9365b6e42443f24a2a8163c73f42334c8e7"

  override fun name(): String = "refreshTMDashboardTasks"

  override fun toString(): String = "RefreshTMDashboardTasksQuery(id=$id)"

  class Data(
    val teamMember: TeamMember?
  ): G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (teamMember != other.teamMember) return false
      return true
    }

    /**
     * A missing team member hashes to 0, in line with equals treating two nulls as equal.
     */
    override fun hashCode() = teamMember?.hashCode() ?: 0

    override fun toString(): String = "Data(team_member=$teamMember)"
  }

  class TeamMember(
    val __typename: String,
    val tMDashboardTasksFragment: TmDashboardTasksFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TeamMember) return false
      if (__typename != other.__typename) return false
      if (tMDashboardTasksFragment != other.tMDashboardTasksFragment) return false
      return true
    }

    override fun hashCode(): Int {
      // The two field hashes are folded with multiplier 31. Typename hash 10 and fragment hash 3
      // give 31 * 10 + 3 = 313.
      var result: Int = __typename.hashCode()
      result = 31 * result + tMDashboardTasksFragment.hashCode()
      return result
    }

    override fun toString(): String = "Team_member(__typename=$__typename, tMDashboardTasksFragment=$tMDashboardTasksFragment)"
  }

  companion object {
    /**
     * A literal dollar sign is inserted through ${"$"}, so the text keeps $id for the server.
     * Unlike the servicer-profile variant, this fragment has no urgent task count. It still limits
     * loan_tasks to three unresolved entries ordered by created_at descending.
     */
    val document: String
      get() = "query refreshTMDashboardTasks(${"$"}id: ID!) { team_member(id: ${"$"}id) { __typename ...TMDashboardTasksFragment } }  fragment TaskFragment on LoanTask { guid eventId task_object_type task_object_guid loan { guid borrower_full_name loan_amount loan_purpose loan_type servicer_profile { id } } userLoanApp { guid borrower_name servicer_profile { id } loan_amount loan_purpose loan_type } }  fragment TMDashboardTasksFragment on TeamMember { unresolved_loan_tasks_count loan_tasks(unresolved_filter: true, first: 3, order: \"created_at DESC\", disclosures_first: true) { nodes { __typename ...TaskFragment } } feature_setting { order_credit_enabled_for_loan order_credit_enabled_for_loan_app } }"
  }
}
