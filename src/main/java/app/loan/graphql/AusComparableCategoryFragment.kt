/*
 * Immutable data holders for one automated-underwriting comparison category and its
 * recommendations; the data classes supply equality, hashing and copy.
 */
package app.loan.graphql

import loan.model.LoanTypeEnum
import loan.model.RecommendationWeightStatus

data class AusComparableCategoryFragment(
  val comparableAttributes: ComparableAttributes?,
  val description: String?,
  val recommendations: List<Recommendation>?,
  val status: RecommendationWeightStatus?
) {
  /**
   * All thirteen properties are nullable, so any attribute may be absent.
   */
  data class ComparableAttributes(
    val assetsRequired: Double?,
    val assetsVerified: Double?,
    val backendDebtToIncomeRatio: Double?,
    val combinedLoanToValueRatio: Double?,
    val frontendDebtToIncomeRatio: Double?,
    val highTotalLoanToValueRatio: Double?,
    val liabilities: Double?,
    val loanAmount: Double?,
    val loanToValueRatio: Double?,
    val loanType: LoanTypeEnum?,
    val paymentInterestTaxInsurance: Double?,
    val propertyWaiver: Boolean?,
    val purchasePrice: Double?
  )

  /**
   * Both properties are non-null, so a Recommendation cannot be built without a type name and an
   * AusRecommendation.
   */
  data class Recommendation(
    val __typename: String,
    val ausRecommendation: AusRecommendation
  )
}
