/*
 * Reads and writes the top-level Data of AusSummaryFindingsForLoanQuery, which has one nullable
 * field, loan. DuFindingsAdapter2 handles the contents of that field inside an object wrapper.
 * fromJson reads names until selectName returns an index outside RESPONSE_NAMES, then builds Data.
 * toJson writes the same single key.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.AusSummaryFindingsForLoanQuery

object LoanWrapperAdapter3 : Adapter<AusSummaryFindingsForLoanQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusSummaryFindingsForLoanQuery.Data {
    // Stays null if no loan key is read or if its value is JSON null.
    var loan: AusSummaryFindingsForLoanQuery.AusSummaryLoan? = null
    while (true)  {
      // Index 0 is "loan", and any other result ends the loop. A repeated loan key overwrites the
      // earlier value.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> loan =
            DuFindingsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusSummaryFindingsForLoanQuery.Data(
      loan = loan
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusSummaryFindingsForLoanQuery.Data
  ) {
    writer.name("loan")
    DuFindingsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  /**
   * selectName returns positions in this list, and the when branches rely on those positions, so
   * the order matters.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "loan"
  )
}
