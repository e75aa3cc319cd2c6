/*
 * Maps a new loan applications analytic between JSON and DashboardAnalytics.NewLoanApplications: a
 * required integer under analytic and an optional one under percent_change. fromJson gathers both
 * from the current object in whichever order they appear, then builds the value. toJson writes
 * analytic first, then percent_change.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NewLoanApplicationsAdapter2 : Adapter<DashboardAnalytics.NewLoanApplications> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardAnalytics.NewLoanApplications {
    var _analytic: Int? = null
    var _percentChange: Int? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter takes no null, so analytic must be a number, while percent_change goes
        // through NullableIntAdapter and may be null.
        0 -> _analytic = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _percentChange = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // {"analytic": 5} gives analytic 5 and a null percentChange; without analytic the !! throws a
    // NullPointerException.
    return DashboardAnalytics.NewLoanApplications(
      analytic = _analytic!!,
      percentChange = _percentChange
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DashboardAnalytics.NewLoanApplications) {
    writer.name("analytic")
    IntAdapter.toJson(writer, customScalarAdapters, value.analytic)
    writer.name("percent_change")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.percentChange)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "analytic",
    "percent_change"
  )
}
