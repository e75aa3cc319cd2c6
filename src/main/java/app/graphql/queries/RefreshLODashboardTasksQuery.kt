/*
 * Defines the refreshLODashboardTasks GraphQL query for one servicer profile. The query writes its
 * id variable through ServicerIdInputAdapter and reads the response with
 * ServicerProfileDataAdapter. The response is a Data holding a nullable ServicerProfile, which
 * pairs __typename with the LoDashboardTasksFragment fields. Every class here compares and hashes
 * by value.
 */
package app.graphql.queries

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapters.ServicerIdInputAdapter
import app.graphql.adapters.ServicerProfileDataAdapter
import app.graphql.fragments.LoDashboardTasksFragment

class RefreshLODashboardTasksQuery(
  val id: String
): G_2<RefreshLODashboardTasksQuery.Data> {
  /**
   * The adapter gets this whole query rather than the id alone, so it reads the id from the
   * instance.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2) =
    ServicerIdInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun b(): b_2<Data> = ServicerProfileDataAdapter.d()

  override fun c(): String = document

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshLODashboardTasksQuery) return false
    // Equality looks only at id, the same field hashCode uses, so two instances for one profile
    // act as the same map key.
    if (id != other.id) return false
    return true
  }

  override fun hashCode() = id.hashCode()

  override fun id(): String = "34140356de23b8392912edbb5845ce57947be3b50d42f39bdc79e13294f61573"

  override fun name(): String = "refreshLODashboardTasks"

  override fun toString(): String = "RefreshLODashboardTasksQuery(id=$id)"

  class Data(
    val servicerProfile: ServicerProfile?
  ): G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (servicerProfile != other.servicerProfile) return false
      return true
    }

    /**
     * A null profile hashes to 0, so two responses that both lack a profile stay equal with equal
     * hashes.
     */
    override fun hashCode() = servicerProfile?.hashCode() ?: 0

    override fun toString(): String = "Data(servicer_profile=$servicerProfile)"
  }

  class ServicerProfile(
    val __typename: String,
    val lODashboardTasksFragment: LoDashboardTasksFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerProfile) return false
      if (__typename != other.__typename) return false
      if (lODashboardTasksFragment != other.lODashboardTasksFragment) return false
      return true
    }

    override fun hashCode(): Int {
      // The hash is 31 * typename hash + fragment hash. For example, hashes 65 and 7 give 31 * 65
      // + 7 = 2022.
      var result: Int = __typename.hashCode()
      result = 31 * result + lODashboardTasksFragment.hashCode()
      return result
    }

    override fun toString(): String = "Servicer_profile(__typename=$__typename, lODashboardTasksFragment=$lODashboardTasksFragment)"
  }

  companion object {
    /**
     * The getter builds the text again on each access. The ${"$"} pieces emit a literal dollar
     * sign, so $id stays a GraphQL variable and is not Kotlin interpolation. The fragment asks for
     * at most three unresolved tasks, newest first with disclosures first, plus the unresolved and
     * urgent counts.
     */
    val document: String
      get() = "query refreshLODashboardTasks(${"$"}id: ID!) { servicer_profile(id: ${"$"}id) { __typename ...LODashboardTasksFragment } }  fragment TaskFragment on LoanTask { guid eventId task_object_type task_object_guid loan { guid borrower_full_name loan_amount loan_purpose loan_type servicer_profile { id } } userLoanApp { guid borrower_name servicer_profile { id } loan_amount loan_purpose loan_type } }  fragment LODashboardTasksFragment on ServicerProfile { unresolved_loan_tasks_count urgent_loan_tasks_count loan_tasks(unresolved_filter: true, first: 3, order: \"created_at DESC\", disclosures_first: true) { nodes { __typename ...TaskFragment } } feature_setting { order_credit_enabled_for_loan order_credit_enabled_for_loan_app } }"
  }
}
