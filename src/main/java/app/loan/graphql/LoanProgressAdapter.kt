/*
 * Follows the same shape as LanleVanAdapter2, for LoanDetailsLoanProgressFragment. __typename is
 * read first, and hidden is computed against "LoanDetailsLoanProgress". Only when hidden is true
 * does LoanMilestoneAdapter4.fromJson fill onLoanDetailsLoanProgress; otherwise it stays null. a
 * calls toJson only for a non-null nested value.
 */
package app.loan.graphql

object LoanProgressAdapter : A3.b_2<LoanDetailsLoanProgressFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsLoanProgressFragment {
    var __typename: String? = null
    var onLoanDetailsLoanProgress: LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress? = null

    while (reader.X0(RESPONSE_NAMES) == 0) {
      __typename = A3.d_2.a.b(reader, customScalarAdapters)
    }

    // When no __typename key arrived, this throws IllegalStateException with the given message.
    checkNotNull(__typename) { "__typename was not found" }

    val hidden = A3.k_2.b(A3.k_2.c("LoanDetailsLoanProgress"), customScalarAdapters.e().b(), __typename!!, customScalarAdapters.e(), null)

    if (hidden) {
      reader.S()
      onLoanDetailsLoanProgress = LoanMilestoneAdapter4.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsLoanProgressFragment(
      __typename,
      onLoanDetailsLoanProgress,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanDetailsLoanProgressFragment,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsLoanProgress != null) {
      LoanMilestoneAdapter4.toJson(writer, customScalarAdapters, value.onLoanDetailsLoanProgress)
    }
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
