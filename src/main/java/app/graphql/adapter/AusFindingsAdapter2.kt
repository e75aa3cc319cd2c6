/*
 * Converts the fetch-new-findings result of the AUS findings mutation between the reader and
 * writer and its model object. Reading loops over the two known keys and passes aus_findings to
 * TypenameOwnerAdapter and each errors element to ErrorResponseAdapter, then builds the model.
 * Writing emits the same two keys in the same order through the same adapter chains.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation

public object AusFindingsAdapter2 : A3.b_2<AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings> {
  /**
   * The read loop's cases follow this order: case 0 is aus_findings and case 1 is errors.
   */
  private val FIELD_NAMES: List<String> = listOf("aus_findings", "errors")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings {
    var ausFindings: AusFetchNewFindingsSummaryForLoanMutation.AusFindings? = null
    var errors: List<AusFetchNewFindingsSummaryForLoanMutation.Error?>? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> ausFindings = A3.d_2.b(A3.d_2.c(TypenameOwnerAdapter,
            true)).b(reader, customScalarAdapters)
        1 -> errors = A3.d_2.b(A3.d_2.a(A3.d_2.c(ErrorResponseAdapter, false))).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings(
    ausFindings = ausFindings,
    errors = errors?.filterNotNull()
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: AusFetchNewFindingsSummaryForLoanMutation.FetchNewFindings
  ) {
    writer.n1("aus_findings")
    A3.d_2.b(A3.d_2.c(TypenameOwnerAdapter, true)).a(writer, customScalarAdapters, value.ausFindings)

    writer.n1("errors")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(ErrorResponseAdapter, false))).a(writer, customScalarAdapters, value.errors)
  }
}
