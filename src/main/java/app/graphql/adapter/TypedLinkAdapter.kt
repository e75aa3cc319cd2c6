/*
 * Converts UpdateLoanPartnerMutation's Seller_agent: a __typename plus a fragment handled by
 * app.loan.graphql.BorrowerAdapter, imported under the alias LoanAgentAdapter. Reading takes
 * __typename, calls reader.S(), then hands the same reader to the fragment adapter. Writing emits
 * __typename, then the fragment, on the same writer.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.loan.graphql.BorrowerAdapter as LoanAgentAdapter
import app.graphql.UpdateLoanPartnerMutation.Seller_agent

public object TypedLinkAdapter : b_2<Seller_agent> {
  private val FIELD_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      Seller_agent {
    var typename: String? = null

    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back so the fragment adapter reads the same object.
    reader.S()
    // The fragment is held in __borrowerAgentFragment but stored in the loanAgent property. If
    // __typename never matched, the !! below throws a NullPointerException after this read.
    val __borrowerAgentFragment = LoanAgentAdapter.fromJson(reader, customScalarAdapters)
    return Seller_agent(
      __typename = typename!!,
      loanAgent = __borrowerAgentFragment
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Seller_agent,
  ) {
    with(writer) {
      writer.n1("__typename")
      d_2.a.a(writer, customScalarAdapters, value.__typename)
    }
    LoanAgentAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
  }
}
