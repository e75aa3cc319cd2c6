/*
 * Converts a loan-application log entry between JSON and GetLoanAppDataQuery.User_loan_app_log.
 * The entry has an id, an optional label and a creation time. fromJson fills three locals from
 * keys in any order and builds the value at the end, while toJson writes the same three keys in a
 * fixed order. The creation time is a custom scalar, so both directions use the Date adapter that
 * customScalarAdapters holds for DateTimeScalars.type.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetLoanAppDataQuery
import java.util.Date
import loan.model.DateTimeScalars

object LabeledEntityAdapter : Adapter<GetLoanAppDataQuery.User_loan_app_log> {
  private val FIELD_NAMES = listOf("id", "label", "created_at")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLoanAppDataQuery.User_loan_app_log {
    var id: String? = null
    var label: String? = null
    var createdAt: Date? = null
    // Keys may arrive in any order, and a repeated key keeps its last value. The loop ends once
    // selectName returns an index outside 0..2.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date conversion is whichever adapter the client registered for this scalar type; no
        // conversion is done here.
        2 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and created_at are required, and `!!` throws if either is missing. label may be absent,
    // in which case it stays null.
    return GetLoanAppDataQuery.User_loan_app_log(
        id = id!!,
        label = label,
      created_at = createdAt!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetLoanAppDataQuery.User_loan_app_log,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer,
        customScalarAdapters, value.id)
    // A null label is written as an explicit JSON null rather than omitted.
    writer.name("label")
    NullableStringAdapter.toJson(writer,
        customScalarAdapters, value.label)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)
        .toJson(writer, customScalarAdapters, value.created_at)
  }
}
