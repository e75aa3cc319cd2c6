/*
 * Maps AppUser, a __typename plus loanAppUserFragment, to and from a reader and writer. b loops
 * for the typename, calls reader.S(), then reads the fragment with UserFragmentAdapter from the
 * same reader. a writes the typename and then passes the same writer to UserFragmentAdapter.toJson
 * with no field name for the fragment.
 */
package app.loan.graphql

import app.loan.graphql.BottomSheetLoanFragment.AppUser
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object TypenameOtherAdapter : b_2<AppUser> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2):
      AppUser {
    var typename: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.S()
    val loanAppUserFragment = UserFragmentAdapter.fromJson(reader, customScalarAdapters)
    // typename!! is evaluated after UserFragmentAdapter has read, throwing a NullPointerException
    // then if the typename was never set.
    return AppUser(
      __typename = typename!!,
      loanAppUserFragment = loanAppUserFragment
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AppUser,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    UserFragmentAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
  }
}
