/*
 * Builds a Verification_order from JSON by reading its __typename and then passing the whole
 * object to AccountReportAdapter, which fills voaFields. Writing goes the other way: __typename
 * first, then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.GetVOAReportQuery.Verification_order as VerificationOrder
import app.loan.graphql.AccountReportAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameActionAdapter2: Adapter<VerificationOrder> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrder {
    var typename: String? = null
    // Only __typename is picked out here, and the loop stops at the first other selectName result.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from its start
    reader.rewind()
    val voaFields = AccountReportAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException if no __typename was read.
    return VerificationOrder(
      __typename = typename!!,
      voaFields = voaFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VerificationOrder
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // AccountReportAdapter writes into the same open object, so its fields sit beside __typename
    // rather than nested under a name.
    AccountReportAdapter.toJson(writer, customScalarAdapters, value.voaFields)
  }
}
