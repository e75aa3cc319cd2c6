/*
 * Converts a team member object of the dashboard query between JSON and its model. fromJson reads
 * the two plain fields in one pass, then rewinds to the start of the same object three times so
 * that each fragment adapter reads its own fields from it. toJson writes the plain fields and then
 * the fragment fields into that one object. The rewinds need a reader that can return to the start
 * of the object, such as the buffered reader that obj(true) provides.
 */
package app.graphql.adapters

import app.graphql.fragments.DashboardDataAdapter2
import app.graphql.fragments.LoanTaskSummaryAdapter
import app.graphql.fragments.TmActivityLogFragmentAdapter
import app.graphql.queries.TMDashboardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for TeamMember
 */
object AssignedLoanOfficersAdapter : Adapter<TMDashboardQuery.TeamMember> {
  /**
   * Position matters here: selectName returns an index into this list, and the when branches in
   * fromJson are keyed by those indexes.
   */
  private val RESPONSE_KEYS = listOf(
      "__typename",
      "assigned_loan_officers",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMDashboardQuery.TeamMember {
    var typename: String? = null
    var assignedLoanOfficers: List<TMDashboardQuery.AssignedLoanOfficer>? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each list entry as an object. Only the outer list is wrapped in
        // nullable(), so a JSON null gives a null list, but its entries must not be null.
        1 -> assignedLoanOfficers = TypenameFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val analyticsFragment = DashboardDataAdapter2.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val tasksFragment = LoanTaskSummaryAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val activityLogFragment = TmActivityLogFragmentAdapter.fromJson(reader, customScalarAdapters)

    // If the JSON had no __typename, typename stays null and the !! throws NullPointerException.
    return TMDashboardQuery.TeamMember(
        __typename = typename!!,
        assignedLoanOfficers = assignedLoanOfficers,
        tMDashboardAnalyticsFragment = analyticsFragment,
        tMDashboardTasksFragment = tasksFragment,
        tMActivityLogFragment = activityLogFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TMDashboardQuery.TeamMember) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("assigned_loan_officers")
    TypenameFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.assignedLoanOfficers)

    // No name is written before the fragments, so their fields land flat in the same object beside
    // __typename.
    DashboardDataAdapter2.toJson(writer, customScalarAdapters, value.analyticsFragment)
    LoanTaskSummaryAdapter.toJson(writer, customScalarAdapters, value.tasksFragment)
    TmActivityLogFragmentAdapter.toJson(writer, customScalarAdapters, value.activityLogFragment)
  }
}
