/*
 * Maps the top-level Data of LoanActivityEntriesQuery. Its only field,
 * loanActivityLogAuditLogEntries, is handed to TypenameWrapperAdapter2 through d_2.c(..., true),
 * wrapped by d_2.b, in both b and a.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.LoanActivityEntriesQuery.Data
import app.graphql.LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries

public object LoanActivityLogEntriesAdapter : b_2<Data> {
  private val RESPONSE_FIELDS = listOf(
      "loanActivityLogAuditLogEntries"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Data {
    var loanActivityLogAuditLogEntries: LoanActivityLogAuditLogEntries? = null

    // Each 0 result overwrites the previous value, so a repeated key keeps the last one. Any other
    // result ends the loop, and the field stays null if it was never seen.
    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> loanActivityLogAuditLogEntries = d_2.b(d_2.c(TypenameWrapperAdapter2, true)).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return Data(
        loanActivityLogAuditLogEntries = loanActivityLogAuditLogEntries
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Data
  ) {
    writer.n1("loanActivityLogAuditLogEntries")
    d_2.b(d_2.c(TypenameWrapperAdapter2, true)).a(writer, customScalarAdapters, value.loanActivityLogAuditLogEntries)
  }
}
