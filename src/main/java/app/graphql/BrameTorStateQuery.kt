/*
 * Defines a GraphQL query that fetches the latest underwriting finding for a loan application or
 * loan, plus integration flags. The same `latestFinding` field is requested three times: once with
 * no provider, once with provider DU and once with provider LPA. The operation name, document text
 * and fixed id are returned by `name`, `c` and `id`. `a` writes the two variables through
 * `LoanInfoInputAdapter`. `b` wraps the adapter imported as `DualAusStateAdapter` with `d_2.d` to
 * read the response into `Data`.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.BrameTorStateQuery_ResponseAdapter as DualAusStateAdapter
import app.graphql.adapter.LoanInfoInputAdapter
import app.loan.graphql.AusFinding

/**
 * The document declares both arguments as nullable `ID`, so either one may be absent or null; how
 * `D_2` values are written is left to `LoanInfoInputAdapter`.
 */
data class BrameTorStateQuery(val loanAppGuid: D_2<String?>, val loanGuid: D_2<String?>): G_2<BrameTorStateQuery.Data> {
  override fun name(): String = "brameTorState"

  override fun c(): String = BrameTorStateDocument.text()

  override fun id(): String =
      "e15fb5cd00890065795dbea9c26de0535ddd1d5fd77f6e62b83455e3d0da06d9"

  /**
   * Serializes this object's `loanAppGuid` and `loanGuid` as the query variables.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    LoanInfoInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> =
      d_2.d(DualAusStateAdapter)

  // GraphQL document of this query
  companion object BrameTorStateDocument {
    // The `du:` and `lpa:` aliases are required, because GraphQL rejects two selections with the
    // same response key and different arguments. The `AusFinding` fragment uses
    // `AusComparableCategoryFragment`, `AusRecommendation` and `AusDocument`, so all four fragment
    // definitions must stay in this string.
    fun text(): String = "query brameTorState(${'$'}loanAppGuid: ID, ${'$'}loanGuid: ID) { latestFinding(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid) { __typename ...AusFinding } du: latestFinding(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, provider: DU) { __typename ...AusFinding } lpa: latestFinding(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, provider: LPA) { __typename ...AusFinding } checkAusIntegrationStatus(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { hasDu hasLpa } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusComparableCategoryFragment on AusComparableCategory { comparableAttributes { assetsRequired assetsVerified backendDebtToIncomeRatio combinedLoanToValueRatio frontendDebtToIncomeRatio highTotalLoanToValueRatio liabilities loanAmount loanToValueRatio loanType paymentInterestTaxInsurance propertyWaiver purchasePrice } description recommendations { __typename ...AusRecommendation } status }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid provider findingErrors { code message } riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt comparableFinding { affordability { __typename ...AusComparableCategoryFragment } assets { __typename ...AusComparableCategoryFragment } collateral { __typename ...AusComparableCategoryFragment } credit { __typename ...AusComparableCategoryFragment } income { __typename ...AusComparableCategoryFragment } unknown { __typename ...AusComparableCategoryFragment } } recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"
  }

  /**
   * Holds the unfiltered finding; `Du` and `Lpa` have the same shape but are separate types, one
   * per response key.
   */
  data class LatestFinding(
    val __typename: String,
    val ausFinding: AusFinding
  )

  data class Du(
    val __typename: String,
    val ausFinding: AusFinding
  )

  data class Lpa(
    val __typename: String,
    val ausFinding: AusFinding
  )

  /**
   * Both flags are nullable, so a missing value is not the same as `false`.
   */
  data class CheckAusIntegrationStatus(
    val hasDu: Boolean?,
    val hasLpa: Boolean?
  )

  /**
   * Every property is nullable, so each of the four selections can come back null independently.
   */
  data class Data(
    val latestFinding: LatestFinding?,
    val du: Du?,
    val lpa: Lpa?,
    val checkAusIntegrationStatus: CheckAusIntegrationStatus?
  ) : G_2.a_2
}
