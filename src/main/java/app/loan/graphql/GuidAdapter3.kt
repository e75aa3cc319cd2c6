/*
 * Reads and writes the single required guid field of CompleteActivityDetails.OnUserLoanApp.
 */
package app.loan.graphql

object GuidAdapter3 : A3.b_2<CompleteActivityDetails.OnUserLoanApp> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): CompleteActivityDetails.OnUserLoanApp {
    var _guid: String? = null

    // The loop continues only while index 0 comes back, so a repeated guid keeps the last value;
    // if none arrives, _guid!! throws NullPointerException.
    while (reader.X0(RESPONSE_NAMES) == 0) {
      _guid = A3.d_2.a.b(reader, customScalarAdapters)
    }

    return CompleteActivityDetails.OnUserLoanApp(
      _guid!!,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: CompleteActivityDetails.OnUserLoanApp,
  ) {
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
  }

  private val RESPONSE_NAMES = listOf("guid")
}
