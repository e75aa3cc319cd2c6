/*
 * Describes the orderVOIE mutation, which asks the server to place a verification order through
 * verificationVoieOrderReport for one borrower of a loan application under a servicer profile.
 * ServicerProfileInputAdapter2 writes the five constructor values as variables. The reply is
 * reduced to the single success flag in Data.
 */
package app.graphql

import app.graphql.adapter.ServicerProfileInputAdapter2
import app.graphql.adapter.VerificationOrderReportAdapter
import loan.model.OrderVOIEInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.BorrowerType

/**
 * The three guids and borrowerType are required, matching ID! and BorrowerTypeEnum! in the
 * document. orderForm has no default, so every caller must pass Optional.Absent or
 * Optional.Present explicitly.
 */
data class OrderVOIEMutation(
  val servicerProfileGuid: String,
  val loanGuid: String,
  val userLoanAppGuid: String,
  val borrowerType: BorrowerType,
  val orderForm: Optional<OrderVOIEInput?>,
) : Mutation<OrderVOIEMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ServicerProfileInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VerificationOrderReportAdapter.obj()

  companion object {
    const val OPERATION_ID: String = "3cf0b92316594f11e3c8057169622203601796e1a8013ece467eccd2f209035e"

    // borrowerType is sent as the orderFor argument. provideIframeLink is fixed to false inside
    // the document rather than passed as a variable, so no caller can change it.
    val OPERATION_DOCUMENT: String
      get() = "mutation orderVOIE(\$servicerProfileGuid: ID!, \$loanGuid: ID!, \$userLoanAppGuid: ID!, \$borrowerType: BorrowerTypeEnum!, \$orderForm: OrderVOIEInput) { verificationVoieOrderReport(loanGuid: \$loanGuid, userLoanAppGuid: \$userLoanAppGuid, servicerProfileGuid: \$servicerProfileGuid, orderForm: \$orderForm, orderFor: \$borrowerType, provideIframeLink: false) { success } }"

    const val OPERATION_NAME: String = "orderVOIE"
  }

  /**
   * verificationVoieOrderReport is nullable, so a missing result reads as null, while success
   * inside it is a non-null Boolean.
   */
  data class Data(
    val verificationVoieOrderReport: VerificationVoieOrderReport?,
  ) : Mutation.Data

  data class VerificationVoieOrderReport(
    val success: Boolean,
  )
}
