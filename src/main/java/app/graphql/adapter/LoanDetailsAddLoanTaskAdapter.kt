/*
 * Converts a latest-finding object to and from BrameTorStateQuery.LatestFinding, which holds
 * __typename plus an ausFinding fragment read by LoanDetailsAdapter4. Parsing needs two passes
 * over one object: a scan for __typename, then a rewind so LoanDetailsAdapter4 reads the object
 * whole.
 */
package app.graphql.adapter

import app.graphql.BrameTorStateQuery
import app.loan.graphql.LoanDetailsAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanDetailsAddLoanTaskAdapter : Adapter<BrameTorStateQuery.LatestFinding> {
  private val RESPONSE_NAMES = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BrameTorStateQuery.LatestFinding {
    var __typename: String? = null
    // Only index 0 stores anything; every other result stops the scan, leaving the remaining
    // fields to the fragment pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val ausFinding = LoanDetailsAdapter4.fromJson(reader, customScalarAdapters)
    return BrameTorStateQuery.LatestFinding(
      __typename = __typename!!,
      ausFinding = ausFinding
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BrameTorStateQuery.LatestFinding,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields go into the same object right after __typename, with no object opened
    // or closed here.
    LoanDetailsAdapter4.toJson(writer, customScalarAdapters, value.ausFinding)
  }
}
