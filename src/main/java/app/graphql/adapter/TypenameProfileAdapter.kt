/*
 * Reads and writes an AUS finding record for OrderAusMutation, combining its __typename with a
 * fragment parsed by LoanDetailsAdapter4. fromJson scans for __typename first, then rewinds so
 * that LoanDetailsAdapter4 reads the object from its start.
 */
package app.graphql.adapter

import app.graphql.OrderAusMutation
import app.loan.graphql.LoanDetailsAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameProfileAdapter : Adapter<OrderAusMutation.FindingRecord> {
  private val RESPONSE_KEYS = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderAusMutation.FindingRecord {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Re-read the same object with the fragment adapter
    reader.rewind()
    val ausFinding = LoanDetailsAdapter4.fromJson(reader, customScalarAdapters)
    // __typename must be present: a missing key leaves typename null and the !! throws
    // NullPointerException.
    return OrderAusMutation.FindingRecord(
      typename!!,
      ausFinding
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderAusMutation.FindingRecord
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // ausFinding is written straight after __typename into the same object, with no key of its own
    // around it.
    LoanDetailsAdapter4.toJson(writer, customScalarAdapters, value.ausFinding)
  }
}
