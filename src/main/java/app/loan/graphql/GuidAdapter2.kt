/*
 * Converts the loan branch of CompleteActivityDetails, which carries only a required guid, to and
 * from JSON.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter2 : Adapter<CompleteActivityDetails.OnLoan> {
  private val FIELD_NAMES: List<String> = listOf("guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.OnLoan {
    var guid: String? = null
    // The loop keeps reading until selectName returns anything other than 0, and a second guid
    // entry replaces the first.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With no guid in the input, !! throws NullPointerException.
    return CompleteActivityDetails.OnLoan(
      guid = guid!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.OnLoan,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
