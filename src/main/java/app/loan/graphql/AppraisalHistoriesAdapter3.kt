/*
 * Reads and writes PaginatedLoanSnapshotFragment.Appraisal, whose only field, appraisal_histories,
 * goes through NodesAdapter3 wrapped by A3.d_2.c with false and then A3.d_2.b. Reading in b and
 * writing in a use the same wrapping.
 */
package app.loan.graphql

public object AppraisalHistoriesAdapter3 : A3.b_2<PaginatedLoanSnapshotFragment.Appraisal> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      PaginatedLoanSnapshotFragment.Appraisal {
    // Stays null if branch 0 never runs before the loop breaks, and the result takes that null as
    // is, with no !! check.
    var appraisalHistories: PaginatedLoanSnapshotFragment.AppraisalHistories? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> appraisalHistories = A3.d_2.b(A3.d_2.c(NodesAdapter3, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return PaginatedLoanSnapshotFragment.Appraisal(
      appraisal_histories = appraisalHistories
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: PaginatedLoanSnapshotFragment.Appraisal
  ) {
    writer.n1("appraisal_histories")
    A3.d_2.b(A3.d_2.c(NodesAdapter3, false)).a(writer, customScalarAdapters, value.appraisal_histories)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "appraisal_histories"
  )
}
