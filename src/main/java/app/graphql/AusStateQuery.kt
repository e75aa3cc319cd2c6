/*
 * Describes the ausState GraphQL query, which takes a required provider and an optional loan
 * application guid and loan guid. It asks for two root fields with those same three arguments:
 * latestFinding, returned with the full AusFinding fragment, and getListQuery, returned as a list
 * of guids. The Apollo runtime calls serializeVariables to write the constructor values as
 * variables and sends OPERATION_DOCUMENT, whose identifier is OPERATION_ID. It then parses the
 * reply through adapter() into Data.
 */
package app.graphql

import app.graphql.adapter.AusStateDataAdapter
import app.graphql.adapter.LoanProviderInputAdapter
import app.loan.graphql.AusFinding
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.ProviderType

/**
 * loanAppGuid and loanGuid default to Optional.Absent, so a caller may set either, both or
 * neither. In Apollo, Absent leaves a variable out, while Optional.Present(null) sends an explicit
 * null. provider has no default because the document declares it ProviderEnum!.
 */
data class AusStateQuery(
  val loanAppGuid: Optional<String?> = Optional.Absent,
  val loanGuid: Optional<String?> = Optional.Absent,
  val provider: ProviderType,
) : Query<AusStateQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable names that LoanProviderInputAdapter writes must match $loanAppGuid, $loanGuid
    // and $provider in OPERATION_DOCUMENT, or the server rejects the query.
    LoanProviderInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Data is read through AusStateDataAdapter wrapped by obj(), so the shape of Data must stay
   * aligned with the selection set in OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = AusStateDataAdapter.obj()

  companion object {
    // This id is paired with OPERATION_DOCUMENT, so an edit to one without the other leaves id()
    // and document() describing different operations.
    const val OPERATION_ID: String = "d86df0138be7ce6a2f898aa138295440a6e4af7c02fbf1d649db3ba29bccb8ea"

    // The AusFinding fragment spreads AusComparableCategoryFragment six times, once per category
    // from affordability to unknown, and also uses AusRecommendation and AusDocument. All four
    // fragment definitions must stay in the string for the query to be valid.
    val OPERATION_DOCUMENT: String
      get() = "query ausState(\$loanAppGuid: ID, \$loanGuid: ID, \$provider: ProviderEnum!) { latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { __typename ...AusFinding } getListQuery(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { guid } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusComparableCategoryFragment on AusComparableCategory { comparableAttributes { assetsRequired assetsVerified backendDebtToIncomeRatio combinedLoanToValueRatio frontendDebtToIncomeRatio highTotalLoanToValueRatio liabilities loanAmount loanToValueRatio loanType paymentInterestTaxInsurance propertyWaiver purchasePrice } description recommendations { __typename ...AusRecommendation } status }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid provider findingErrors { code message } riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt comparableFinding { affordability { __typename ...AusComparableCategoryFragment } assets { __typename ...AusComparableCategoryFragment } collateral { __typename ...AusComparableCategoryFragment } credit { __typename ...AusComparableCategoryFragment } income { __typename ...AusComparableCategoryFragment } unknown { __typename ...AusComparableCategoryFragment } } recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"

    const val OPERATION_NAME: String = "ausState"
  }

  /**
   * latestFinding is nullable, so a reply without a finding yields null here, while getListQuery
   * is a non-null list that may be empty.
   */
  data class Data(
    val latestFinding: LatestFinding?,
    val getListQuery: List<GetListQuery>,
  ) : Query.Data

  data class GetListQuery(
    val guid: String,
  )

  /**
   * __typename is kept because the document selects it just before the ...AusFinding spread.
   */
  data class LatestFinding(
    val __typename: String,
    val ausFinding: AusFinding,
  )
}
