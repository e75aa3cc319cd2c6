/*
 * Reads an AusFindings value field by field from a reader and writes one back to a writer, as a
 * singleton whose only stored data is the list of response names. Reading loops until the reader
 * yields an index with no matching branch, fills one local per field, then requires that
 * aus_identifier, recommendation and submitted_by were seen before building the object. Nested
 * objects and lists go to other adapters in this package, such as RiskMetricsAdapter and
 * ApplicantInfoAdapter, wrapped the same way in read and write. Writing emits every field name
 * followed by its value, in the same order as the name list.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings
import java.util.Date
import loan.model.DateTimeScalars

internal object AusResultAdapter2 : A3.b_2<AusFindings> {
  /**
   * Position matters: the branch numbers in b map to this list by index, so 0 is aus_identifier
   * and 13 is messages; inserting or reordering a name without renumbering the branches would
   * store values in the wrong locals.
   */
  private val RESPONSE_NAMES = listOf("aus_identifier", "recommendation", "lender_loan_number", "submission_number", "submission_date", "results_date", "submitted_by", "analysis", "loan_detail", "property", "borrowers", "borrower_credit_scores", "income_expenses", "messages")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusFindings {
    // Each local stays null until its name is read; a name that appears twice keeps the later
    // value, since each branch simply assigns.
    var identifier: String? = null
    var recommendation: String? = null
    var lender_loan_number: String? = null
    var submission_number: String? = null
    var submission_date: Date? = null
    var results_date: Date? = null
    var submittedBy: String? = null
    var analysis: AusFindings.Analysis? = null
    var loan_detail: AusFindings.LoanDetail? = null
    var property: AusFindings.Property? = null
    var borrowers: List<AusFindings.Borrower>? = null
    var borrower_credit_scores: List<AusFindings.BorrowerCreditScore>? = null
    var income_expenses: AusFindings.IncomeExpenses? = null
    var messages: AusFindings.Messages? = null
    // The loop has no exit other than the else branch, so any result from X0 other than 0 through
    // 13 ends reading, and the remaining fields keep whatever was read so far.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> identifier = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> recommendation = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> lender_loan_number = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> submission_number = A3.d_2.i.b(reader, customScalarAdapters)
        // The date fields take their adapter from customScalarAdapters keyed by
        // DateTimeScalars.type, so the Date conversion depends on what the caller registered
        // there.
        4 -> submission_date = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        5 -> results_date = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        6 -> submittedBy = A3.d_2.a.b(reader, customScalarAdapters)
        7 -> analysis = A3.d_2.b(A3.d_2.d(RiskMetricsAdapter, false, 1, null)).b(reader, customScalarAdapters)
        8 -> loan_detail = A3.d_2.b(A3.d_2.d(LoanTermsAdapter2, false, 1, null)).b(reader, customScalarAdapters)
        9 -> property = A3.d_2.b(A3.d_2.d(PropertyDetailsAdapter, false, 1, null)).b(reader, customScalarAdapters)
        // The list fields add one more layer of wrapping than the single objects; the same chain
        // is repeated in a, and the two must stay in step.
        10 -> borrowers = A3.d_2.b(A3.d_2.a(A3.d_2.d(ApplicantInfoAdapter, false, 1, null))).b(reader, customScalarAdapters)
        11 -> borrower_credit_scores = A3.d_2.b(A3.d_2.a(A3.d_2.d(CreditApplicantAdapter, false, 1, null))).b(reader, customScalarAdapters)
        12 -> income_expenses = A3.d_2.b(A3.d_2.d(HousingPaymentAdapter, false, 1, null)).b(reader, customScalarAdapters)
        13 -> messages = A3.d_2.b(A3.d_2.d(LoanReviewAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // These bare !! checks throw a NullPointerException if a required field was absent, and they
    // let Kotlin treat the three locals as non-null in the constructor call below; the other
    // eleven fields may stay null.
    identifier!!
    recommendation!!
    submittedBy!!
    return AusFindings(
        aus_identifier = identifier,
        recommendation = recommendation,
        lender_loan_number = lender_loan_number,
        submission_number = submission_number,
        submission_date = submission_date,
        results_date = results_date,
        submitted_by = submittedBy,
        analysis = analysis,
        loan_detail = loan_detail,
        property = property,
        borrowers = borrowers,
        borrower_credit_scores = borrower_credit_scores,
        income_expenses = income_expenses,
        messages = messages
    )
  }

  /**
   * Writes all fourteen fields, null ones included, each name passed to n1 directly before its
   * value.
   */
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: AusFindings) {
    writer.n1("aus_identifier")
    A3.d_2.a.a(writer, customScalarAdapters, value.aus_identifier)
    writer.n1("recommendation")
    A3.d_2.a.a(writer, customScalarAdapters, value.recommendation)
    writer.n1("lender_loan_number")
    A3.d_2.i.a(writer, customScalarAdapters, value.lender_loan_number)
    writer.n1("submission_number")
    A3.d_2.i.a(writer, customScalarAdapters, value.submission_number)
    writer.n1("submission_date")
    A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, value.submission_date)
    writer.n1("results_date")
    A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, value.results_date)
    writer.n1("submitted_by")
    A3.d_2.a.a(writer, customScalarAdapters, value.submitted_by)
    writer.n1("analysis")
    A3.d_2.b(A3.d_2.d(RiskMetricsAdapter, false, 1, null)).a(writer, customScalarAdapters, value.analysis)
    writer.n1("loan_detail")
    A3.d_2.b(A3.d_2.d(LoanTermsAdapter2, false, 1, null)).a(writer, customScalarAdapters, value.loan_detail)
    writer.n1("property")
    A3.d_2.b(A3.d_2.d(PropertyDetailsAdapter, false, 1, null)).a(writer, customScalarAdapters, value.property)
    writer.n1("borrowers")
    A3.d_2.b(A3.d_2.a(A3.d_2.d(ApplicantInfoAdapter, false, 1, null))).a(writer, customScalarAdapters, value.borrowers)
    writer.n1("borrower_credit_scores")
    A3.d_2.b(A3.d_2.a(A3.d_2.d(CreditApplicantAdapter, false, 1, null))).a(writer, customScalarAdapters, value.borrower_credit_scores)
    writer.n1("income_expenses")
    A3.d_2.b(A3.d_2.d(HousingPaymentAdapter, false, 1, null)).a(writer, customScalarAdapters, value.income_expenses)
    writer.n1("messages")
    A3.d_2.b(A3.d_2.d(LoanReviewAdapter, false, 1, null)).a(writer, customScalarAdapters, value.messages)
  }
}
