/*
 * Converts AusSummaryFindingsForLoanQuery.AusMostRecentFindings from a __typename plus the fields
 * read by AusResultAdapter into ausFindingsSummaryType. Reading takes __typename in a loop, calls
 * S on the reader, then hands the same object to AusResultAdapter.b. Writing emits __typename
 * followed by AusResultAdapter.toJson, which adds no field name of its own, so the fragment's
 * fields share the object.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.AusSummaryFindingsForLoanQuery
import app.loan.graphql.AusResultAdapter
import app.loan.graphql.AusFindingsSummary

object TypedNodeRefAdapter :
    b_2<AusSummaryFindingsForLoanQuery.AusMostRecentFindings> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      AusSummaryFindingsForLoanQuery.AusMostRecentFindings {
    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.S()
    val fragment: AusFindingsSummary =
        AusResultAdapter.b(reader, customScalarAdapters)
    // A response without __typename fails at this !!, so the typename is required even though the
    // fragment carries the data.
    return AusSummaryFindingsForLoanQuery.AusMostRecentFindings(
      __typename = __typename!!,
      ausFindingsSummaryType = fragment,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: AusSummaryFindingsForLoanQuery.AusMostRecentFindings,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: AusSummaryFindingsForLoanQuery.AusMostRecentFindings,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    AusResultAdapter.toJson(writer, customScalarAdapters, value.ausFindingsSummaryType)
  }
}
