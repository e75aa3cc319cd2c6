/*
 * Reads and writes FullLoanFragment.LoanMilestone: a typename plus a milestone fragment that
 * LoanMilestoneAdapter parses once the loop ends. The model calls the property typename, while the
 * name read and written is __typename.
 */
package app.loan.graphql

object TypenameFragmentAdapter4 : A3.b_2<FullLoanFragment.LoanMilestone> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      FullLoanFragment.LoanMilestone {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment read always happens after reader.S(), whatever typename holds. typename!! below
    // throws NullPointerException if __typename was missing.
    reader.S()
    val loanMilestoneFragment = LoanMilestoneAdapter.b(reader, customScalarAdapters)
    return FullLoanFragment.LoanMilestone(
      typename = typename!!,
      loanMilestoneFragment = loanMilestoneFragment
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: FullLoanFragment.LoanMilestone,
  ) {
    writeTypenameFragment(writer, customScalarAdapters, value)
  }

  fun writeTypenameFragment(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: FullLoanFragment.LoanMilestone,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.typename)
    // No field name comes before this call, so LoanMilestoneAdapter's output shares the current
    // level with __typename.
    LoanMilestoneAdapter.a(writer, customScalarAdapters, value.loanMilestoneFragment)
  }
}
