/*
 * Converts PartnerLoanTaskCount between JSON and the data class. b gathers complete and total by
 * name, then builds the count, and a writes both back.
 */
package app.loan.graphql

import app.loan.graphql.PaginatedLoanSnapshotFragment.PartnerLoanTaskCount

/**
 * The partner task counts of a loan in the paginated loan list; both counts are required.
 */
object PartnerLoanTaskCountAdapter : A3.b_2<PartnerLoanTaskCount> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      PartnerLoanTaskCount {
    var complete: Int? = null
    var total: Int? = null

    while (true) {
      // Branches 0 and 1 follow the order of RESPONSE_NAMES. Any other result ends the loop.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> complete = A3.d_2.b.b(reader, customScalarAdapters)
        1 -> total = A3.d_2.b.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // If complete or total never arrived, !! throws a NullPointerException before a count is
    // built.
    return PartnerLoanTaskCount(
        complete = complete!!,
        total = total!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: PartnerLoanTaskCount
  ) {
    writer.n1("complete")
    A3.d_2.b.a(writer, customScalarAdapters, value.complete)
    writer.n1("total")
    A3.d_2.b.a(writer, customScalarAdapters, value.total)
  }

  /**
   * Declared last, but it is set up along with the object, before b can run.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "complete",
      "total"
  )
}
