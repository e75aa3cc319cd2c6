/*
 * Reads and writes a LoanAppUserFragment.LoanBorrower made of an id and three phone numbers, with
 * only id required.
 */
package app.loan.graphql

internal object PhoneContactAdapter : A3.b_2<LoanAppUserFragment.LoanBorrower> {
  /**
   * Branch 0 reads id, and branches 1 to 3 read the home, cell and work phone in this order, so
   * the list and the when must change together.
   */
  private val RESPONSE_NAMES = listOf("id", "home_phone", "cell_phone", "work_phone")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanAppUserFragment.LoanBorrower {
    var id: String? = null
    var home_phone: String? = null
    var cell_phone: String? = null
    var work_phone: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> home_phone = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> cell_phone = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> work_phone = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if no id was read; a borrower with no phones still parses and leaves the three
    // numbers null.
    id!!
    return LoanAppUserFragment.LoanBorrower(
        id = id,
        home_phone = home_phone,
        cell_phone = cell_phone,
        work_phone = work_phone
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanAppUserFragment.LoanBorrower) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("home_phone")
    A3.d_2.i.a(writer, customScalarAdapters, value.home_phone)
    writer.n1("cell_phone")
    A3.d_2.i.a(writer, customScalarAdapters, value.cell_phone)
    writer.n1("work_phone")
    A3.d_2.i.a(writer, customScalarAdapters, value.work_phone)
  }
}
