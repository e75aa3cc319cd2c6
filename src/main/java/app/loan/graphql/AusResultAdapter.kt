/*
 * Converts an AusFindingsSummary to and from named fields. The reader loop stores each field in a
 * local variable, in whatever order the keys arrive, and builds the summary once the loop ends.
 * The writer passes each of the five keys to writer before its value, in RESPONSE_NAMES order.
 * analysis goes through RatiosAdapter, loan_detail through LoanTermsAdapter, and the submission
 * date through the Date adapter held by customScalarAdapters, with the same wrapping on both
 * sides.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import java.util.Date
import loan.model.DateTimeScalars

public object AusResultAdapter : b_2<AusFindingsSummary> {
  override fun b(reader: f_2, customScalarAdapters: o_2): AusFindingsSummary {
    var ausIdentifier: String? = null
    var submissionDate: Date? = null
    var recommendation: String? = null
    var analysis: AusFindingsSummary.Analysis? = null
    var loanDetail: AusFindingsSummary.LoanDetail? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other result ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> ausIdentifier = d_2.a.b(reader, customScalarAdapters)
        1 -> submissionDate = d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        2 -> recommendation = d_2.a.b(reader, customScalarAdapters)
        3 -> analysis = d_2.b(d_2.c(RatiosAdapter, false)).b(reader, customScalarAdapters)
        4 -> loanDetail = d_2.b(d_2.c(LoanTermsAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field whose key never arrived stays null, and a key sent twice keeps its last value.
    // ausIdentifier and recommendation, the two fields read via d_2.a, are forced with !!, so if
    // either is missing this throws NullPointerException; the other three may be null.
    return AusFindingsSummary(
      aus_identifier = ausIdentifier!!,
      submission_date = submissionDate,
      recommendation = recommendation!!,
      analysis = analysis,
      loan_detail = loanDetail
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: AusFindingsSummary) {
    writer.n1("aus_identifier")
    d_2.a.a(writer, customScalarAdapters, value.aus_identifier)
    writer.n1("submission_date")
    d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, value.submission_date)
    writer.n1("recommendation")
    d_2.a.a(writer, customScalarAdapters, value.recommendation)
    writer.n1("analysis")
    d_2.b(d_2.c(RatiosAdapter, false)).a(writer, customScalarAdapters, value.analysis)
    writer.n1("loan_detail")
    d_2.b(d_2.c(LoanTermsAdapter, false)).a(writer, customScalarAdapters, value.loan_detail)
  }

  private val RESPONSE_NAMES: List<String> = listOf("aus_identifier", "submission_date", "recommendation",
      "analysis", "loan_detail")
}
