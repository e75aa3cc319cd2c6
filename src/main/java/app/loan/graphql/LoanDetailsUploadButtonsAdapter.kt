/*
 * Reads and writes LoanDetailsUploadButtonsFragment. The nested part is present only for some
 * __typename values. b reads only __typename, then passes it with customScalarAdapters.e() to
 * A3.k_2.b. Only when that returns true does b call reader.S() and hand the reader to
 * DisabledStateAdapter. a writes __typename and then writes the nested part only when it is
 * non-null.
 */
package app.loan.graphql

public object LoanDetailsUploadButtonsAdapter : A3.b_2<LoanDetailsUploadButtonsFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanDetailsUploadButtonsFragment {
    var typename: String? = null
    var onLoanDetailsUploadButtons: LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons?
        = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The condition below needs the type name, so a missing __typename throws
    // IllegalStateException with this message instead.
    check(typename != null) {
      "__typename was not found"
    }
    if (A3.k_2.b(A3.k_2.c("LoanDetailsUploadButtons"), customScalarAdapters.e().b(), typename,
        customScalarAdapters.e(), null)) {
      reader.S()
      onLoanDetailsUploadButtons = DisabledStateAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanDetailsUploadButtonsFragment(
      __typename = typename,
      onLoanDetailsUploadButtons = onLoanDetailsUploadButtons
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanDetailsUploadButtonsFragment,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsUploadButtons != null) {
      DisabledStateAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsUploadButtons)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
