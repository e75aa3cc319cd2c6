/*
 * Builds a VerificationOrderEntry of GetVerificationOrderReportJsonQuery by reading one JSON
 * object twice. The first pass picks out __typename. After a rewind, AccountReportAdapter reads
 * the whole object again, and its result becomes voaFields. Writing mirrors this: __typename goes
 * first, then AccountReportAdapter adds its own keys to the same object.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.AccountReportAdapter

object NodeFragmentAdapter : Adapter<GetVerificationOrderReportJsonQuery.VerificationOrderEntry> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVerificationOrderReportJsonQuery.VerificationOrderEntry
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetVerificationOrderReportJsonQuery.VerificationOrderEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind returns the reader to the start of the current object. AccountReportAdapter needs
    // this because the loop above may already have consumed keys it reads.
    reader.rewind()
    val voaFields = AccountReportAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object has no __typename key, even if
    // AccountReportAdapter has already read the object successfully.
    return GetVerificationOrderReportJsonQuery.VerificationOrderEntry(
        __typename = typename!!,
        voaFields
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVerificationOrderReportJsonQuery.VerificationOrderEntry
  ) {
    writer.name("__typename")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's keys go into the same object with no nesting, so they sit beside __typename
    // in the output.
    AccountReportAdapter.writeValue(writer, customScalarAdapters, value.voaFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
