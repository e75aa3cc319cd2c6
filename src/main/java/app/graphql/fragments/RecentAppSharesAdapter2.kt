/*
 * Converts a recent app shares analytic between JSON and DashboardAnalytics.RecentAppShares, where
 * analytic is required and percent_change may be null. Fields are read into locals until the
 * selector returns no known name, and they are written back in the order of RESPONSE_NAMES.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecentAppSharesAdapter2 : Adapter<DashboardAnalytics.RecentAppShares> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardAnalytics.RecentAppShares {
    var _analytic: Int? = null
    var _percentChange: Int? = null
    while(true) {
      // Indices 0 and 1 follow the order of RESPONSE_NAMES, so reordering that list without
      // changing these branches would swap the fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _analytic = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _percentChange = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // {"percent_change": -3, "analytic": 12} gives analytic 12 and percentChange -3; a missing
    // analytic fails at the !!.
    return DashboardAnalytics.RecentAppShares(
      analytic = _analytic!!,
      percentChange = _percentChange
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DashboardAnalytics.RecentAppShares) {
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
