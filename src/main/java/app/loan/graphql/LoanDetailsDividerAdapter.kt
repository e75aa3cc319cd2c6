/*
 * Reads a LoanDetailsDividerFragment in two passes. It first collects __typename; then, only if
 * A3.k_2.b accepts that typename against the LoanDetailsDivider condition, it calls reader.S() and
 * lets PlaceholderAdapter fill onLoanDetailsDivider from the same reader. Writing emits __typename
 * and appends the placeholder part only when it is present.
 */
package app.loan.graphql

object LoanDetailsDividerAdapter : A3.b_2<LoanDetailsDividerFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsDividerFragment {
    var __typename: String? = null
    while (reader.X0(RESPONSE_NAMES) == 0) {
      __typename = A3.d_2.a.b(reader, customScalarAdapters)
    }
    // Input without __typename fails here with an IllegalStateException, since the type test below
    // needs a non-null name.
    check(__typename != null) { "__typename was not found" }

    var onLoanDetailsDivider: LoanDetailsDividerFragment.OnLoanDetailsDivider? = null
    // Rewind and read the inline fragment only when the typename matches LoanDetailsDivider
    if (A3.k_2.b(A3.k_2.c("LoanDetailsDivider"), customScalarAdapters.e().b(), __typename, customScalarAdapters.e(), null)) {
      reader.S()
      onLoanDetailsDivider = PlaceholderAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanDetailsDividerFragment(__typename, onLoanDetailsDivider)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanDetailsDividerFragment
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    value.onLoanDetailsDivider?.let { oonLoanDetailsDivider ->
      PlaceholderAdapter.toJson(writer, customScalarAdapters, oonLoanDetailsDivider) }
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )
}
