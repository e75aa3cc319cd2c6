/*
 * Converts an object of two integer counts, complete and total, to
 * FullLoanFragment.PartnerLoanTaskCount and back. Reading assigns each field in the branch for its
 * index in RESPONSE_NAMES. Writing emits complete first, then total.
 */
package app.loan.graphql

public object ProgressAdapter2 :
    A3.b_2<FullLoanFragment.PartnerLoanTaskCount> {
  private val RESPONSE_NAMES: List<String> = listOf("complete", "total")

  public override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      FullLoanFragment.PartnerLoanTaskCount {
    var complete: Int? = null
    var total: Int? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> complete = A3.d_2.b.b(reader, customScalarAdapters)
        1 -> total = A3.d_2.b.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both counts are required: if either branch is never taken, the matching !! throws
    // NullPointerException.
    return FullLoanFragment.PartnerLoanTaskCount(
      complete = complete!!,
      total = total!!
    )
  }

  public override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: FullLoanFragment.PartnerLoanTaskCount,
  ) {
    writer.n1("complete")
    A3.d_2.b.a(writer, customScalarAdapters, value.complete)
    writer.n1("total")
    A3.d_2.b.a(writer, customScalarAdapters, value.total)
  }
}
