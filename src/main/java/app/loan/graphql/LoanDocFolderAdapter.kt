/*
 * Reads and writes BottomSheetLoanFragment.LoanDocFolder as a __typename string plus the fields
 * handled by BorrowerDocumentsAdapter. That adapter works on the same reader or writer right after
 * the typename, and a writes in the same order that b reads.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object LoanDocFolderAdapter : b_2<BottomSheetLoanFragment.LoanDocFolder> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")


  override fun b(reader: f_2, customScalarAdapters: o_2): BottomSheetLoanFragment.LoanDocFolder {
    var typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // The loop matches only __typename; once it ends and S has been called,
    // BorrowerDocumentsAdapter reads from the same reader.
    reader.S()
    val loanDocFolderFragment = BorrowerDocumentsAdapter.b(reader, customScalarAdapters)

    // typename!! throws NullPointerException if no __typename key was matched.
    return BottomSheetLoanFragment.LoanDocFolder(
      __typename = typename!!,
      loanDocFolderFragment = loanDocFolderFragment
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: BottomSheetLoanFragment.LoanDocFolder) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    BorrowerDocumentsAdapter.a(writer, customScalarAdapters, value.loanDocFolderFragment)
  }
}
