/*
 * Builds and writes a LoanDetailsFragment made of a __typename plus two fragments. b reads the
 * type name, then passes the reader to the context adapter and then the rows adapter. a follows
 * that same order on the writer.
 */
package app.loan.graphql

object LoanSubtypeAdapter : A3.b_2<LoanDetailsFragment> {
  override fun b(
    reader: E3.f_2,
    customScalarAdapters: A3.o_2,
  ): LoanDetailsFragment {
    var typename: String? = null

    while (true) {
      when (reader.X0(FIELDS)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each fragment reads the same object again.
    reader.S()
    val loanDetailsContextFragment = LoanDetailsContextAdapter.b(reader, customScalarAdapters)
    reader.S()
    val loanDetailsRowsFragment = LoanDetailsRowsAdapter.fromJson(reader, customScalarAdapters)
    // If __typename never appears, typename stays null and the !! throws NullPointerException.
    return LoanDetailsFragment(
      typename!!,
      loanDetailsContextFragment,
      loanDetailsRowsFragment,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanDetailsFragment,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.typename)
    LoanDetailsContextAdapter.a(writer, customScalarAdapters, value.loanDetailsContextFragment)
    LoanDetailsRowsAdapter.toJson(writer, customScalarAdapters, value.loanDetailsRowsFragment)
  }

  private val FIELDS = listOf("__typename")
}
