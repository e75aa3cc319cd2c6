/*
 * Reads and writes a LoanAppUserFragment.LoanMilestone, which pairs a __typename with a fragment
 * that LoanMilestoneAdapter reads from the same reader after S() is called on it.
 */
package app.loan.graphql

internal object ContactNodeAdapter : A3.b_2<LoanAppUserFragment.LoanMilestone> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanAppUserFragment.LoanMilestone {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.S()
    val objectTypeFragment = LoanMilestoneAdapter.b(reader, customScalarAdapters)
    // The typename check runs after the fragment has been read, so a missing __typename fails only
    // once LoanMilestoneAdapter has finished.
    typename!!
    return LoanAppUserFragment.LoanMilestone(
        __typename = typename,
        loanMilestoneFragment = objectTypeFragment
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanAppUserFragment.LoanMilestone) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    LoanMilestoneAdapter.a(writer, customScalarAdapters, value.loanMilestoneFragment)
  }
}
