/*
 * Reads a LoanDetailsBorrowerTasksFragment by first collecting __typename, then computing hidden
 * from it with the "LoanDetailsLanleVan" name. When hidden is true, TaskAdapter reads
 * onLoanDetailsLanleVan from the same reader. a writes __typename and, when the nested value is
 * present, hands it to TaskAdapter on the same writer.
 */
package app.loan.graphql

object LanleVanAdapter2 : A3.b_2<LoanDetailsBorrowerTasksFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsBorrowerTasksFragment {
    var __typename: String? = null
    var onLoanDetailsLanleVan: LoanDetailsBorrowerTasksFragment.OnLoanDetailsLanleVan? = null

    while (reader.X0(RESPONSE_NAMES) == 0) {
      __typename = A3.d_2.a.b(reader, customScalarAdapters)
    }

    // A missing __typename throws IllegalStateException with this message before hidden is
    // computed.
    checkNotNull(__typename) { "__typename was not found" }

    val hidden = A3.k_2.b(A3.k_2.c("LoanDetailsLanleVan"), customScalarAdapters.e().b(), __typename!!, customScalarAdapters.e(), null)

    // onLoanDetailsLanleVan is read only when hidden is true. Otherwise it stays null in the
    // result.
    if (hidden) {
      reader.S()
      onLoanDetailsLanleVan = TaskAdapter.b(reader, customScalarAdapters)
    }

    return LoanDetailsBorrowerTasksFragment(
      __typename,
      onLoanDetailsLanleVan,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanDetailsBorrowerTasksFragment,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    // No n1 key precedes TaskAdapter.a, so its output follows __typename directly on the same
    // writer.
    if (value.onLoanDetailsLanleVan != null) {
      TaskAdapter.a(writer, customScalarAdapters, value.onLoanDetailsLanleVan)
    }
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
