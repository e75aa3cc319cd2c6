/*
 * Reads and writes the PaginatedLoanAppsPageInfo of PaginatedLoanAppsQuery as a type name plus
 * pageInfoDetails from PageInfoDetailsAdapter. Unlike its siblings, it calls that adapter's b and
 * a directly. After the __typename loop, b calls reader.S before passing the same reader on.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.PaginatedLoanAppsQuery
import app.loan.graphql.PageInfoDetailsAdapter

object TypedRecordAdapter2: b_2<PaginatedLoanAppsQuery.PaginatedLoanAppsPageInfo> {
  public override fun b(reader: f_2, customScalarAdapters: o_2):
          PaginatedLoanAppsQuery.PaginatedLoanAppsPageInfo {
    var __typename: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.S()
    val pageInfoDetails = PageInfoDetailsAdapter.b(reader, customScalarAdapters)
    return PaginatedLoanAppsQuery.PaginatedLoanAppsPageInfo(
      typename = __typename!!,
      pageInfoDetails = pageInfoDetails
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: PaginatedLoanAppsQuery.PaginatedLoanAppsPageInfo
  ) {
    writer.n1("__typename")
    // The value of typename is written under the key "__typename" before the page info fields.
    d_2.a.a(writer, customScalarAdapters, value.typename)
    PageInfoDetailsAdapter.a(writer, customScalarAdapters, value.pageInfoDetails)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
