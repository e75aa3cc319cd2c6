package app.loan.graphql

object LoanReviewAdapter : A3.b_2<LoanReviewQuery.Messages> {
  /**
   * Indexes 0 to 3 here map to the when branches below; the order must stay aligned.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan_strengths_weaknesses",
      "risks_and_eligibility", "verification_and_approval_conditions", "observations")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanReviewQuery.Messages {
    var loanStrengthsWeaknesses: List<LoanReviewQuery.LoanStrengthsWeakness>? = null
    var risksAndEligibility: List<LoanReviewQuery.RisksAndEligibility>? = null
    var verificationAndApprovalConditions: List<LoanReviewQuery.VerificationAndApprovalCondition>? = null
    var observations: List<LoanReviewQuery.Observation>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> loanStrengthsWeaknesses = A3.d_2.b(A3.d_2.a(A3.d_2.c(LoanStrengthsWeaknessAdapter,
            true))).b(reader, customScalarAdapters)
        1 -> risksAndEligibility = A3.d_2.b(A3.d_2.a(A3.d_2.c(RisksAndEligibilityAdapter,
            true))).b(reader, customScalarAdapters)
        2 -> verificationAndApprovalConditions = A3.d_2.b(A3.d_2.a(A3.d_2.c(VerificationAndApprovalConditionAdapter,
            true))).b(reader, customScalarAdapters)
        3 -> observations = A3.d_2.b(A3.d_2.a(A3.d_2.c(ObservationAdapter,
            true))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four lists are optional: an absent key leaves its list null, and no !! is applied.
    return LoanReviewQuery.Messages(
      loanStrengthsWeaknesses = loanStrengthsWeaknesses,
      risksAndEligibility = risksAndEligibility,
      verificationAndApprovalConditions = verificationAndApprovalConditions,
      observations = observations
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanReviewQuery.Messages,
  ) {
    writeLoanReview(writer, customScalarAdapters, value)
  }

  fun writeLoanReview(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanReviewQuery.Messages,
  ) {
    // All four keys are written in fixed order even when a list is null, each with the same
    // adapter chain used for reading.
    writer.n1("loan_strengths_weaknesses")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(LoanStrengthsWeaknessAdapter,
        true))).a(writer, customScalarAdapters, value.loanStrengthsWeaknesses)
    writer.n1("risks_and_eligibility")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(RisksAndEligibilityAdapter,
        true))).a(writer, customScalarAdapters, value.risksAndEligibility)
    writer.n1("verification_and_approval_conditions")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(VerificationAndApprovalConditionAdapter,
        true))).a(writer, customScalarAdapters, value.verificationAndApprovalConditions)
    writer.n1("observations")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(ObservationAdapter,
        true))).a(writer, customScalarAdapters, value.observations)
  }
}
