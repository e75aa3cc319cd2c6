/*
 * Reads and writes the dashboard counters object as DashboardAnalytics. The two nested objects go
 * to RecentAppSharesAdapter2 and NewLoanApplicationsAdapter2, and the closing count is read as an
 * Int. fromJson gathers the fields in any order and builds the result only after the object is
 * exhausted. toJson writes the three pairs in a fixed order.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.fragments.DashboardAnalytics.NewLoanApplications
import app.graphql.fragments.DashboardAnalytics.RecentAppShares

object DashboardDataAdapter2 : Adapter<DashboardAnalytics> {
  private val RESPONSE_KEYS = listOf(
    "recent_app_shares",
    "new_loan_applications",
    "upcoming_closings"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardAnalytics {
    var _recentAppShares: RecentAppShares? = null
    var _newLoanApplications: NewLoanApplications? = null
    var _upcomingClosings: Int? = null
    // selectName skips keys outside RESPONSE_KEYS and returns -1 once no keys remain, which
    // reaches the else branch and ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj() without buffering streams the nested object, wrapping the inner adapter in
        // begin/end object calls.
        0 -> _recentAppShares = RecentAppSharesAdapter2.obj().fromJson(reader, customScalarAdapters)
        1 -> _newLoanApplications = NewLoanApplicationsAdapter2.obj().fromJson(reader, customScalarAdapters)
        2 -> _upcomingClosings = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required: if new_loan_applications is absent, its variable stays null
    // and !! throws a NullPointerException.
    return DashboardAnalytics(
      recentAppShares = _recentAppShares!!,
      newLoanApplications = _newLoanApplications!!,
      upcomingClosings = _upcomingClosings!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardAnalytics) {
    writer.name("recent_app_shares")
    RecentAppSharesAdapter2.obj().toJson(writer, customScalarAdapters, value.recentAppShares)
    writer.name("new_loan_applications")
    NewLoanApplicationsAdapter2.obj().toJson(writer, customScalarAdapters, value.newLoanApplications)
    writer.name("upcoming_closings")
    IntAdapter.toJson(writer, customScalarAdapters, value.upcomingClosings)
  }
}
