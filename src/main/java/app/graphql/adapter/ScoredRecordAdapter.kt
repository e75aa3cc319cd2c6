/*
 * Converts a credit report entry between JSON and GetServicesScreenQuery.CreditReport. Three
 * string keys are required, and the qualifyingScore integer may be null. fromJson accepts the keys
 * in any order, while toJson always writes all four in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ScoredRecordAdapter : Adapter<GetServicesScreenQuery.CreditReport> {
  /**
   * Each name's index here is the number of its branch in fromJson, so the two must be changed
   * together.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "id",
    "updatedDate",
    "qualifyingScore"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetServicesScreenQuery.CreditReport {
    var guid: String? = null
    var id: String? = null
    var updatedDate: String? = null
    var qualifyingScore: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> updatedDate = StringAdapter.fromJson(reader, customScalarAdapters)
        // qualifyingScore is the only nullable field: a JSON null and a missing key both leave it
        // null.
        3 -> qualifyingScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: an object with guid, id and qualifyingScore 700 but no updatedDate fails at
    // updatedDate!! with NullPointerException.
    return GetServicesScreenQuery.CreditReport(
      guid = guid!!,
      id = id!!,
      updatedDate = updatedDate!!,
      qualifyingScore = qualifyingScore
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetServicesScreenQuery.CreditReport
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("updatedDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.updatedDate)

    writer.name("qualifyingScore")
    // A null score is written as JSON null rather than left out.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.qualifyingScore)
  }
}
