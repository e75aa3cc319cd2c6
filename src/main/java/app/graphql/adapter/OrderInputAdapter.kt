/*
 * Writes the two variables of RefineVOAReportMutation, order_guid and selected_accounts, into an
 * object the caller has opened. fromJson exists only to satisfy the Adapter interface and always
 * throws.
 */
package app.graphql.adapter

import app.graphql.RefineVOAReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object OrderInputAdapter : Adapter<RefineVOAReportMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RefineVOAReportMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RefineVOAReportMutation
  ) {
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
    writer.name("selected_accounts")
    // The selected accounts are written as a JSON array of strings, for example ["a1","b2"]; an
    // empty list becomes [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.selectedAccounts)
  }
}
