/*
 * Reads and writes LoanBorrowerFragment.AppUser, which pairs a typename with a nested fragment
 * handled by UserFragmentAdapter. Unlike the typed parts in the other adapters, this fragment read
 * is unconditional: once the loop ends, reader.S() is called and the fragment is always parsed.
 */
package app.loan.graphql

object NodeFragmentAdapter : A3.b_2<LoanBorrowerFragment.AppUser> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanBorrowerFragment.AppUser {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // This runs after the loop whatever typename holds. typename!! below throws
    // NullPointerException if __typename never appeared.
    reader.S()
    val loanAppUserFragment = UserFragmentAdapter.fromJson(reader, customScalarAdapters)
    return LoanBorrowerFragment.AppUser(
      __typename = typename!!,
      loanAppUserFragment = loanAppUserFragment
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanBorrowerFragment.AppUser,
  ) {
    writeNodeFragment(writer, customScalarAdapters, value)
  }

  fun writeNodeFragment(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanBorrowerFragment.AppUser,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    // The fragment is written with no field name before it, so its output follows __typename at
    // the same level.
    UserFragmentAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
  }
}
