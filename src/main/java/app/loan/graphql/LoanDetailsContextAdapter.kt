/*
 * Converts LoanDetailsContextFragment to and from a streamed object with one loanDetailsContext
 * entry. The inner value is handled by DocFolderAccessAdapter, wrapped through d_2.d, in both
 * directions.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

/**
 * Reads and writes the single loanDetailsContext field of LoanDetailsContextFragment.
 */
public object LoanDetailsContextAdapter : b_2<LoanDetailsContextFragment> {
  public val RESPONSE_NAMES: List<String> = listOf("loanDetailsContext")


  override fun b(reader: f_2, customScalarAdapters: o_2): LoanDetailsContextFragment {
    var loanDetailsContext: LoanDetailsContextFragment.LoanDetailsContext? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> loanDetailsContext = d_2.d(DocFolderAccessAdapter).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // loanDetailsContext!! throws NullPointerException when the key never appeared, so input that
    // lacks it fails instead of yielding an empty fragment.
    return LoanDetailsContextFragment(
      loanDetailsContext = loanDetailsContext!!
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: LoanDetailsContextFragment) {
    writer.n1("loanDetailsContext")
    d_2.d(DocFolderAccessAdapter).a(writer, customScalarAdapters, value.loanDetailsContext)
  }
}
