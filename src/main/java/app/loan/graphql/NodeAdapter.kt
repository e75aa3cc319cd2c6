/*
 * Reads and writes a LoanMilestone, which pairs a __typename with a LoanMilestoneFragment taken
 * from the same object. b reads __typename first, then calls reader.S() and hands the reader to
 * LoanMilestoneAdapter. a writes __typename and then lets LoanMilestoneAdapter add its own fields.
 */
package app.loan.graphql

import app.loan.graphql.PaginatedLoanSnapshotFragment.LoanMilestone

object NodeAdapter : A3.b_2<LoanMilestone> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanMilestone {
    var typename: String? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields are read from the same object again
    reader.S()
    val loanMilestoneFragment = LoanMilestoneAdapter.b(reader, customScalarAdapters)

    return LoanMilestone(
      __typename = typename!!,
      loanMilestoneFragment = loanMilestoneFragment
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanMilestone
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    // No n1 call precedes this one, so the fragment's fields are written right after __typename
    // rather than under a key of their own.
    LoanMilestoneAdapter.a(writer, customScalarAdapters, value.loanMilestoneFragment)
  }

  private val RESPONSE_NAMES = listOf<String>(
    "__typename"
  )
}
