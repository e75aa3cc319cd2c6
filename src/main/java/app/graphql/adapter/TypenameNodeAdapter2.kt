/*
 * Converts the aus_findings object of AusFetchNewFindingsForLoanMutation into its __typename plus
 * a fragment that AusResultAdapter2 reads and writes. fromJson reads the typename first and then
 * re-reads the whole object for the fragment. toJson writes the typename and lets the fragment
 * adapter add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import app.loan.graphql.AusResultAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameNodeAdapter2 : Adapter<AusFetchNewFindingsForLoanMutation.Aus_findings> {
  private val responseNames: List<String> = listOf("__typename")
  const val version: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.Aus_findings {
    var typename: String? = null
    // Only __typename is picked out in this pass; the loop ends at any selectName result other
    // than 0.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    val ausFindingsType = AusResultAdapter2.fromJson(reader, customScalarAdapters)

    // A missing __typename makes the !! throw NullPointerException, after the fragment has already
    // been read.
    return AusFetchNewFindingsForLoanMutation.Aus_findings(
      __typename = typename!!,
      ausFindingsType = ausFindingsType,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusFetchNewFindingsForLoanMutation.Aus_findings,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AusResultAdapter2.toJson(writer, customScalarAdapters, value.ausFindingsType)
  }
}
