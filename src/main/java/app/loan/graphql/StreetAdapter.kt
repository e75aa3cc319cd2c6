/*
 * Reads and writes the single street field of LoanFragment.LoanProperty, which LoanDetailsAdapter
 * uses for loan_property.
 */
package app.loan.graphql

object StreetAdapter : A3.b_2<LoanFragment.LoanProperty> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanFragment.LoanProperty {
    var _street: String? = null
    // Loops only while the index is 0, so a repeated street keeps its last value and an absent one
    // leaves street null.
    while (reader.X0(RESPONSE_NAMES) == 0) {
      _street = A3.d_2.i.b(reader, customScalarAdapters)
    }
    return LoanFragment.LoanProperty(_street)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanFragment.LoanProperty
  ) {
    writer.n1("street")
    A3.d_2.i.a(writer, customScalarAdapters, value.street)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "street",
  )
}
