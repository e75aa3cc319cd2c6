/*
 * Holds one AUS finding as plain immutable values for the GraphQL layer. Only guid, provider,
 * status and submissionAt are required; every amount, ratio, flag and nested list may be null.
 * Nested categories and list items wrap shared fragment types together with their __typename.
 */
package app.loan.graphql

import java.util.Date
import loan.model.AusRequestStatus
import loan.model.LoanTypeEnum
import loan.model.ProviderType
import loan.model.RiskAssessment

/**
 * Equality and copy() come from the data class and compare all twenty-two properties, including
 * nested lists.
 */
data class AusFinding(
    val guid: String,
    val provider: ProviderType,
    val findingErrors: List<AusFinding.FindingError>?,
    val riskAssessment: RiskAssessment?,
    val loanType: LoanTypeEnum?,
    val purchasePrice: Double?,
    val loanAmount: Double?,
    val loanToValueRatio: Double?,
    val combinedLoanToValueRatio: Double?,
    val highTotalLoanToValueRatio: Double?,
    val paymentInterestTaxInsurance: Double?,
    val liabilities: Double?,
    val frontendDebtToIncomeRatio: Double?,
    val backendDebtToIncomeRatio: Double?,
    val assetsRequired: Double?,
    val assetsVerified: Double?,
    val propertyWaiver: Boolean?,
    val status: AusRequestStatus,
    val submissionAt: Date,
    val comparableFinding: ComparableFinding?,
    val recommendations: List<Recommendation>?,
    val documents: List<Document>?,
) {
    /**
     * Both parts are nullable, so an error may carry only a code or only a message.
     */
    data class FindingError(
        val code: String?,
        val message: String?,
    )

    /**
     * Each category is independently optional; an absent category is null and is not an empty
     * wrapper.
     */
    data class ComparableFinding(
        val affordability: Affordability?,
        val assets: Assets?,
        val collateral: Collateral?,
        val credit: Credit?,
        val income: Income?,
        val unknown: Unknown?,
    )

    /**
     * This and the next five classes share one shape, a __typename plus an
     * AusComparableCategoryFragment, and differ only by the category they are stored under.
     */
    data class Affordability(
        val __typename: String,
        val ausComparableCategoryFragment: AusComparableCategoryFragment,
    )

    data class Assets(
        val __typename: String,
        val ausComparableCategoryFragment: AusComparableCategoryFragment,
    )

    data class Collateral(
        val __typename: String,
        val ausComparableCategoryFragment: AusComparableCategoryFragment,
    )

    data class Credit(
        val __typename: String,
        val ausComparableCategoryFragment: AusComparableCategoryFragment,
    )

    data class Income(
        val __typename: String,
        val ausComparableCategoryFragment: AusComparableCategoryFragment,
    )

    data class Unknown(
        val __typename: String,
        val ausComparableCategoryFragment: AusComparableCategoryFragment,
    )

    /**
     * Pairs an AusRecommendation fragment with the __typename it arrived with.
     */
    data class Recommendation(
        val __typename: String,
        val ausRecommendation: AusRecommendation,
    )

    /**
     * Pairs an AusDocument fragment with its __typename, in the same way as Recommendation.
     */
    data class Document(
        val __typename: String,
        val ausDocument: AusDocument,
    )
}
