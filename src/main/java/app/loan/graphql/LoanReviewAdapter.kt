/*
 * Reads and writes AusFindings.Messages: four optional lists, each handled element by element
 * through an aliased adapter. The import aliases only rename existing adapters to match the lists
 * they serve. Reading never fails on a missing list, which simply stays null. Writing always emits
 * all four names, nulls included.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings
import app.loan.graphql.TypedAppUserAdapter as LoanStrengthsWeaknessAdapter
import app.loan.graphql.TypedWrapperAdapter2 as RisksAndEligibilityAdapter
import app.loan.graphql.TypedRecordAdapter2 as VerificationAndApprovalConditionAdapter
import app.loan.graphql.NodeWrapperAdapter as ObservationAdapter

object LoanReviewAdapter : A3.b_2<AusFindings.Messages> {
  /**
   * Position in this list pairs with the branch numbers below, so 2 is
   * verification_and_approval_conditions.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan_strengths_weaknesses",
      "risks_and_eligibility", "verification_and_approval_conditions", "observations")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusFindings.Messages {
    var loanStrengthsWeaknesses: List<AusFindings.LoanStrengthsWeakness>? = null
    var risksAndEligibility: List<AusFindings.RisksAndEligibility>? = null
    var verificationAndApprovalConditions: List<AusFindings.VerificationAndApprovalCondition>? = null
    var observations: List<AusFindings.Observation>? = null
    // There is no typename and no !! in this reader. If the loop ends before any branch runs,
    // Messages is built with all four lists null.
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
    return AusFindings.Messages(
      loan_strengths_weaknesses = loanStrengthsWeaknesses,
      risks_and_eligibility = risksAndEligibility,
      verification_and_approval_conditions = verificationAndApprovalConditions,
      observations = observations
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: AusFindings.Messages,
  ) {
    writeLoanReview(writer, customScalarAdapters, value)
  }

  fun writeLoanReview(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: AusFindings.Messages,
  ) {
    // Each list is written through the same wrapper chain its read branch uses, keeping the two
    // directions in step. A null list is still passed on rather than skipped.
    writer.n1("loan_strengths_weaknesses")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(LoanStrengthsWeaknessAdapter,
        true))).a(writer, customScalarAdapters, value.loan_strengths_weaknesses)
    writer.n1("risks_and_eligibility")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(RisksAndEligibilityAdapter,
        true))).a(writer, customScalarAdapters, value.risks_and_eligibility)
    writer.n1("verification_and_approval_conditions")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(VerificationAndApprovalConditionAdapter,
        true))).a(writer, customScalarAdapters, value.verification_and_approval_conditions)
    writer.n1("observations")
    A3.d_2.b(A3.d_2.a(A3.d_2.c(ObservationAdapter,
        true))).a(writer, customScalarAdapters, value.observations)
  }
}
