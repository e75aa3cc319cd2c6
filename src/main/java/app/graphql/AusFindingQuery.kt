package app.graphql

import app.graphql.adapter.AusFindingGuidAdapter
import app.graphql.adapter.AusFindingRecordAdapter
import app.loan.graphql.AusFinding
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * fragment AusRecommendation on AusRecommendation {
 *   message
 * }
 *
 * fragment AusComparableCategoryFragment on AusComparableCategory {
 *   comparableAttributes {
 *     assetsRequired
 *     assetsVerified
 *     backendDebtToIncomeRatio
 *     combinedLoanToValueRatio
 *     frontendDebtToIncomeRatio
 *     highTotalLoanToValueRatio
 *     liabilities
 *     loanAmount
 *     loanToValueRatio
 *     loanType
 *     paymentInterestTaxInsurance
 *     propertyWaiver
 *     purchasePrice
 *   }
 *   description
 *   recommendations {
 *     __typename
 *     ... AusRecommendation
 *   }
 *   status
 * }
 *
 * fragment AusDocument on AusDocument {
 *   fileUrl
 *   guid
 *   name
 * }
 *
 * fragment AusFinding on AusFindingRecord {
 *   guid
 *   provider
 *   findingErrors {
 *     code
 *     message
 *   }
 *   riskAssessment
 *   loanType
 *   purchasePrice
 *   loanAmount
 *   loanToValueRatio
 *   combinedLoanToValueRatio
 *   highTotalLoanToValueRatio
 *   paymentInterestTaxInsurance
 *   liabilities
 *   frontendDebtToIncomeRatio
 *   backendDebtToIncomeRatio
 *   assetsRequired
 *   assetsVerified
 *   propertyWaiver
 *   status
 *   submissionAt
 *   comparableFinding {
 *     affordability {
 *       __typename
 *       ... AusComparableCategoryFragment
 *     }
 *     assets {
 *       __typename
 *       ... AusComparableCategoryFragment
 *     }
 *     collateral {
 *       __typename
 *       ... AusComparableCategoryFragment
 *     }
 *     credit {
 *       __typename
 *       ... AusComparableCategoryFragment
 *     }
 *     income {
 *       __typename
 *       ... AusComparableCategoryFragment
 *     }
 *     unknown {
 *       __typename
 *       ... AusComparableCategoryFragment
 *     }
 *   }
 *   recommendations {
 *     __typename
 *     ... AusRecommendation
 *   }
 *   documents {
 *     __typename
 *     ... AusDocument
 *   }
 * }
 *
 * query ausFinding($ausFindingGuid: ID!) {
 *   ausFindingRecord(ausFindingGuid: $ausFindingGuid) {
 *     __typename
 *     ... AusFinding
 *   }
 * }
 */
data class AusFindingQuery(val ausFindingGuid: String) : Query<AusFindingQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  /**
   * ausFindingRecord is null when the server returns null for that field, so callers must check it
   * before reaching the fragment.
   */
  data class Data(
    val ausFindingRecord: AusFindingRecord?
  ) : Query.Data

  /**
   * Keeps __typename beside the parsed AusFinding fragment, since the query selects both on the
   * same object.
   */
  data class AusFindingRecord(
    val __typename: String,
    val ausFinding: AusFinding
  )

  override fun document() = DOCUMENT

  override fun name() = NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the constructor's ausFindingGuid as the $ausFindingGuid variable. The name written
    // must match the one declared in DOCUMENT.
    AusFindingGuidAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so that Data is read from a JSON object.
   */
  override fun adapter(): Adapter<Data> = AusFindingRecordAdapter.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    /**
     * id() returns this value to name the operation apart from its text, so keep it paired with
     * DOCUMENT.
     */
    const val OPERATION_ID: String = "2e215e58b3084acdc4aa794787074428167e53ad55bf1d1c673618976cc72a06"
    /**
     * DOCUMENT is the KDoc query flattened to one line, with the fragments after the operation.
     * The \$ escapes keep Kotlin from reading $ausFindingGuid as string interpolation. A field
     * added to this text is only requested; reading it depends on the response adapter.
     */
    val DOCUMENT: String = "query ausFinding(\$ausFindingGuid: ID!) { ausFindingRecord(ausFindingGuid: \$ausFindingGuid) { __typename ...AusFinding } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusComparableCategoryFragment on AusComparableCategory { comparableAttributes { assetsRequired assetsVerified backendDebtToIncomeRatio combinedLoanToValueRatio frontendDebtToIncomeRatio highTotalLoanToValueRatio liabilities loanAmount loanToValueRatio loanType paymentInterestTaxInsurance propertyWaiver purchasePrice } description recommendations { __typename ...AusRecommendation } status }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid provider findingErrors { code message } riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt comparableFinding { affordability { __typename ...AusComparableCategoryFragment } assets { __typename ...AusComparableCategoryFragment } collateral { __typename ...AusComparableCategoryFragment } credit { __typename ...AusComparableCategoryFragment } income { __typename ...AusComparableCategoryFragment } unknown { __typename ...AusComparableCategoryFragment } } recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"
    const val NAME: String = "ausFinding"
  }
}
