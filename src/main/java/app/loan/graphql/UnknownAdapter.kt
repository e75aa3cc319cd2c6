/*
 * Maps AusFindings.CreditData, an object with one optional integer under the key "unknown";
 * CreditApplicantAdapter uses it for credit_data.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object UnknownAdapter : Adapter<AusFindings.CreditData> {
  private val UNKNOWN_KEYS: List<String> = listOf("unknown")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFindings.CreditData {
    var unknown: Int? = null
    do {
      when (reader.selectName(UNKNOWN_KEYS)) {
        // NullableIntAdapter gives null for a JSON null, and a missing key leaves the initial null
        // in place.
        0 -> unknown = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // Nothing is required, so {} gives CreditData(unknown = null) without throwing.
    return AusFindings.CreditData(
      unknown = unknown
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFindings.CreditData,
  ) {
    // The key is always written, with null when the value is absent, for example {"unknown":null}
    // once the caller wraps it in an object.
    writer.name("unknown")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.unknown)
  }
}
