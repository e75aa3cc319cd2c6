/*
 * Reads and writes the latest AUS finding as its __typename plus a fragment handled by
 * LoanDetailsAdapter4. fromJson scans the object once for __typename, rewinds, and lets
 * LoanDetailsAdapter4 parse the whole object again. toJson writes __typename and then lets the
 * fragment adapter write its keys into the same object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.LoanDetailsAdapter4
import app.graphql.AusStateQuery

object TypedNodeAdapter6 : Adapter<AusStateQuery.LatestFinding> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusStateQuery.LatestFinding {
    var typename: String? = null
    // The loop stops once selectName returns anything but 0.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Go back to the start of the object so the fragment adapter reads it whole.
    reader.rewind()
    val ausFinding = LoanDetailsAdapter4.fromJson(reader, customScalarAdapters)
    // __typename is required, so `!!` throws when it is missing.
    return AusStateQuery.LatestFinding(
        __typename = typename!!,
        ausFinding = ausFinding
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusStateQuery.LatestFinding,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No key is named before this call, because LoanDetailsAdapter4 adds its own keys next to
    // __typename.
    LoanDetailsAdapter4.toJson(writer, customScalarAdapters,
        value.ausFinding)
  }
}
