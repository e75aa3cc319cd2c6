/*
 * Reads the most recent AUS findings for a loan in two passes over one JSON object. The first pass
 * captures the __typename field. After a rewind, AusResultAdapter2 reads the whole object again to
 * fill ausFindingsType. toJson writes __typename and then lets the same adapter add its fields to
 * the object that is still open.
 */
package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery
import app.loan.graphql.AusResultAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndRefAdapter : Adapter<AusFindingsForLoanQuery.MostRecentAusFindings> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsForLoanQuery.MostRecentAusFindings {
    var typename: String? = null

    // Names other than __typename are skipped in this pass.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    val typename_ = typename

    // This must come after the loop. The first pass leaves the reader at the end of the object,
    // and the second pass has to start from its first field.
    reader.rewind()
    val ausFindingsType = AusResultAdapter2.fromJson(reader, customScalarAdapters)

    // __typename is mandatory, and its absence throws here.
    return AusFindingsForLoanQuery.MostRecentAusFindings(__typename = typename_!!, ausFindingsType = ausFindingsType)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsForLoanQuery.MostRecentAusFindings) {    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AusResultAdapter2.toJson(writer, customScalarAdapters, value.ausFindingsType)
  }
}
