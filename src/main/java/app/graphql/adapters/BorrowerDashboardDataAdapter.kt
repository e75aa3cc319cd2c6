/*
 * Handles both directions of BorrowerDashboardQuery. BorrowerDashboardDataAdapter converts the
 * response data, whose dashboardDetails entries are parsed by ContentAdapter.
 * BorrowerDashboardQueryAdapter writes the query's three optional id variables.
 */
package app.graphql.adapters

import app.graphql.queries.BorrowerDashboardQuery
import app.graphql.queries.BorrowerDashboardQuery.Data
import app.graphql.queries.BorrowerDashboardQuery.DashboardDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/** Response of BorrowerDashboardQuery: dashboardDetails, a list whose entries may be null. */
object BorrowerDashboardDataAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("dashboardDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var details: List<DashboardDetail?>? = null
    // The loop keeps parsing while selectName returns 0, so the list is read once for each
    // dashboardDetails key it sees.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // nullable() sits inside list(), so the list itself is required but each element may be
      // null. For example, [null, {...}] gives a two-entry list whose first entry is null.
      details = ContentAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
    }
    // details!! throws when dashboardDetails was absent, since Data needs a non-null list.
    return Data(details!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("dashboardDetails")
    ContentAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.dashboardDetails)
  }
}

/** Variables of BorrowerDashboardQuery: each id is written only when it is present. */
object BorrowerDashboardQueryAdapter {
  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuery) {
    // Optional.Absent writes nothing. Optional.Present(null) writes the name with a JSON null,
    // because present() unwraps the Optional before NullableStringAdapter writes. The three ids
    // follow the same rule, in the order loanGuid, loanAppGuid, appUserGuid.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
  }
}
