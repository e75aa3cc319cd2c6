/*
 * Reads and writes LoanDocQuery.Document as a __typename plus a loanDocFragment built by
 * LoanDocumentAdapter. b collects __typename in the X0 loop, calls reader.S, and then lets
 * LoanDocumentAdapter.fromJson read the same reader. a mirrors this by writing __typename and then
 * calling LoanDocumentAdapter.toJson.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.LoanDocQuery
import app.loan.graphql.LoanDocumentAdapter

object TypedLinkAdapter2: b_2<LoanDocQuery.Document> {
  public override fun b(reader: f_2, customScalarAdapters: o_2):
          LoanDocQuery.Document {
    var __typename: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // S runs after the loop and before the fragment read, and both steps share one reader.
    reader.S()
    val loanDocFragment = LoanDocumentAdapter.fromJson(reader, customScalarAdapters)
    return LoanDocQuery.Document(
      __typename = __typename!!,
      loanDocFragment = loanDocFragment
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: LoanDocQuery.Document
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)

    LoanDocumentAdapter.toJson(writer, customScalarAdapters, value.loanDocFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
