/*
 * Reads and writes the rejected flag of RejectLoanAppMutation's User_loan_app with d_2.l.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.RejectLoanAppMutation.User_loan_app

object RejectedAdapter : b_2<User_loan_app> {
  private val RESPONSE_FIELDS = listOf(
      "rejected"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): User_loan_app {
    var rejected: Boolean? = null
    // Loops only while X0 returns 0, with each pass overwriting rejected. The first other result
    // stops reading, and rejected may stay null.
    while (reader.X0(RESPONSE_FIELDS) == 0) {
      rejected = d_2.l.b(reader, customScalarAdapters)
    }
    return User_loan_app(
        rejected = rejected
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: User_loan_app
  ) {
    writer.n1("rejected")
    d_2.l.a(writer, customScalarAdapters, value.rejected)
  }
}
