/*
 * Converts BottomSheetLoanQuery.LatestFinding, whose only field is a Date submissionAt, to and
 * from its response form. The Date adapter is not fixed here. It is obtained from
 * customScalarAdapters with DateTimeScalars.type in both b and a, so both directions use the same
 * conversion.
 */
package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery
import java.util.Date
import loan.model.DateTimeScalars

object SubmissionDateAdapter : A3.b_2<BottomSheetLoanQuery.LatestFinding> {
  private val RESPONSE_NAMES = listOf("submissionAt")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): BottomSheetLoanQuery.LatestFinding {
    var submissionAt: Date? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> submissionAt = customScalarAdapters.g<Date>(DateTimeScalars.type).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // submissionAt!! throws NullPointerException when no date was read.
    return BottomSheetLoanQuery.LatestFinding(
      submissionAt = submissionAt!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: BottomSheetLoanQuery.LatestFinding
  ) {
    writer.n1("submissionAt")
    customScalarAdapters.g<Date>(DateTimeScalars.type).a(writer, customScalarAdapters, value.submissionAt)
  }
}
