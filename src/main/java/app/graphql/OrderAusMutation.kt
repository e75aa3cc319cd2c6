/*
 * Defines the orderAus GraphQL mutation for Apollo. It sends a loan application or loan identifier
 * and a provider, and it reads back an AUS finding record and any errors. serializeVariables gives
 * the whole object to ProviderInputAdapter, and adapter() parses the response into Data, then
 * OrderAus, then FindingRecord. The operation text, id and name come from the companion, so they
 * are the same for every instance.
 */
package app.graphql

import app.graphql.adapter.OrderAusAdapter
import app.graphql.adapter.ProviderInputAdapter
import app.loan.graphql.AusFinding
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.ProviderType

/**
 * loanAppGuid and loanGuid have no defaults, unlike the query classes here. Each call site must
 * pass both and use Optional.Absent to leave one out. provider is required and matches the
 * non-null ProviderEnum! in the document.
 */
data class OrderAusMutation(
  val loanAppGuid: Optional<String?>,
  val loanGuid: Optional<String?>,
  val provider: ProviderType,
) : Mutation<OrderAusMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")

  override fun adapter(): Adapter<Data> = OrderAusAdapter.obj()

  override fun document(): String = Companion.document

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // The mutation object itself is passed, so the adapter reads loanAppGuid, loanGuid and
      // provider from its fields.
      ProviderInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String =
        "6a01130b4f583e56c176e9be1960a09040ebd304e1d85a1d2275bab80befbeb4"

    const val OPERATION_NAME: String = "orderAus"

        /**
         * Only AusFinding is spread directly, but it spreads AusComparableCategoryFragment,
         * AusRecommendation and AusDocument in turn, so all four fragment definitions must travel
         * with the operation. ${"$"} yields a literal dollar sign just as ${'$'} does.
         */
        val document: String
          get() = "mutation orderAus(${"$"}loanAppGuid: ID, ${"$"}loanGuid: ID, ${"$"}provider: ProviderEnum!) { orderAus(loanAppGuid: ${"$"}loanAppGuid, loanGuid: ${"$"}loanGuid, provider: ${"$"}provider) { findingRecord { __typename ...AusFinding } errors } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusComparableCategoryFragment on AusComparableCategory { comparableAttributes { assetsRequired assetsVerified backendDebtToIncomeRatio combinedLoanToValueRatio frontendDebtToIncomeRatio highTotalLoanToValueRatio liabilities loanAmount loanToValueRatio loanType paymentInterestTaxInsurance propertyWaiver purchasePrice } description recommendations { __typename ...AusRecommendation } status }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid provider findingErrors { code message } riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt comparableFinding { affordability { __typename ...AusComparableCategoryFragment } assets { __typename ...AusComparableCategoryFragment } collateral { __typename ...AusComparableCategoryFragment } credit { __typename ...AusComparableCategoryFragment } income { __typename ...AusComparableCategoryFragment } unknown { __typename ...AusComparableCategoryFragment } } recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"
  }


  /**
   * orderAus is nullable, so a response may carry no payload at all.
   */
  data class Data(
    val orderAus: OrderAus?,
  ) : Mutation.Data


  /**
   * findingRecord and errors are each nullable on their own, so a response may have errors without
   * a finding record. errors is selected with no sub-fields and typed Any?, so its entries are not
   * parsed into a typed model.
   */
  data class OrderAus(
    val findingRecord: FindingRecord?,
    val errors: List<Any?>?,
  )


  /**
   * Holds __typename alongside the fields that AusFinding selects.
   */
  data class FindingRecord(
    val __typename: String,
    val ausFinding: AusFinding,
  )
}
