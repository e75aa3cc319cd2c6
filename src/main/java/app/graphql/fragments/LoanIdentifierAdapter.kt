/*
 * Reads and writes ActivityLogLoan: b collects fields by name into locals until the reader stops
 * matching, then builds the object; a writes the same four keys back in the same order.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object LoanIdentifierAdapter : b_2<ActivityLogLoan> {
  /**
   * Each name's position is the branch number used in b, so reordering this list changes which
   * variable a field lands in.
   */
  val RESPONSE_NAMES = listOf("id", "guid", "borrower_full_name", "loan_number")

  override fun b(reader: f_2, customScalarAdapters: o_2): ActivityLogLoan
      {
    var id: String? = null
    var guid: String? = null
    var borrower_full_name: String? = null
    var loan_number: String? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> guid = d_2.a.b(reader, customScalarAdapters)
        2 -> borrower_full_name = d_2.i.b(reader, customScalarAdapters)
        3 -> loan_number = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // If id or guid never arrived, the !! throws NullPointerException; the two name fields may
    // stay null.
    return ActivityLogLoan(
      id = id!!,
      guid = guid!!,
      borrower_full_name = borrower_full_name,
      loan_number = loan_number
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ActivityLogLoan
  ) {
    writer.n1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("borrower_full_name")
    d_2.i.a(writer, customScalarAdapters, value.borrower_full_name)
    writer.n1("loan_number")
    d_2.i.a(writer, customScalarAdapters, value.loan_number)
  }
}
