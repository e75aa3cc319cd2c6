/*
 * Converts PaginatedLoanSnapshotFragment.ObLoan. Reading loops while reader.X0(TYPENAMES) returns
 * 0 to take the __typename value, then calls reader.S() and passes the same reader to
 * RateLockAdapter.fromJson for the LoanFragment2 part. Writing puts __typename first, then hands
 * the fragment to RateLockAdapter.toJson.
 */
package app.loan.graphql

public object ContentAdapter : A3.b_2<PaginatedLoanSnapshotFragment.ObLoan> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): PaginatedLoanSnapshotFragment.ObLoan {
    var _typename: String? = null
    while(reader.X0(TYPENAMES) == 0) {
      _typename = A3.d_2.a.b(reader, customScalarAdapters)
    }
    reader.S()
    val obLoanFragment: LoanFragment2 = RateLockAdapter.fromJson(reader,
        customScalarAdapters)

    // _typename!! throws when no __typename was read.
    return PaginatedLoanSnapshotFragment.ObLoan(
        __typename = _typename!!,
        oBLoanFragment = obLoanFragment
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: PaginatedLoanSnapshotFragment.ObLoan) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: PaginatedLoanSnapshotFragment.ObLoan) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)

    RateLockAdapter.toJson(writer, customScalarAdapters,
        value.oBLoanFragment)
  }

  private val TYPENAMES: List<String> = listOf("__typename")}
