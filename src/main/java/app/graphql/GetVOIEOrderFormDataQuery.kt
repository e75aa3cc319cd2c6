/*
 * Describes a GraphQL query that fetches one verification borrower's form data, such as name,
 * contact details, SSN and address, for a loan or loan application and a borrower type.
 * serializeVariables passes this instance to GetVOIEOrderFormDataQueryVariablesAdapter.
 * VerificationBorrowerAdapter then turns the response into Data with the VOIEOrderFormDataFragment
 * fields.
 */
package app.graphql

import app.graphql.adapter.VerificationBorrowerAdapter
import app.graphql.adapter.GetVOIEOrderFormDataQueryVariablesAdapter
import app.loan.graphql.VOIEOrderFormDataFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.BorrowerType

/**
 * Verification of Income and Employment
 */
data class GetVOIEOrderFormDataQuery(
  /**
   * The Loan GUID.
   */
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val borrowerType: BorrowerType,
) : Query<GetVOIEOrderFormDataQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  /**
   * Fixed operation identifier that Apollo can send in place of the document text.
   */
  override fun id(): String = "25e22860ac2d11260a31edcf224699b56846e61fcb521e38b4442511d9aef96d"

  /**
   * Matches the operation name written in DOCUMENT, getVOIEOrderFormData.
   */
  override fun name(): String = "getVOIEOrderFormData"

  override fun document(): String = DOCUMENT

  /**
   * loanGuid and loanAppGuid are Optional because both ID variables are nullable in DOCUMENT,
   * whereas borrowerType is required as BorrowerTypeEnum!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetVOIEOrderFormDataQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * The adapter's parsing has to follow the selections in DOCUMENT for verificationBorrower.
   */
  override fun adapter(): Adapter<Data> = VerificationBorrowerAdapter.obj()

  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * query getVOIEOrderFormData($loanGuid: ID, $loanAppGuid: ID, $borrowerType: BorrowerTypeEnum!) {
     *   verificationBorrower(loanGuid: $loanGuid, loanAppGuid: $loanAppGuid, borrowerType: $borrowerType) {
     *     __typename
     *     ...VOIEOrderFormDataFragment
     *   }
     * }
     * fragment VOIEOrderFormDataFragment on VerificationBorrower {
     *   dob
     *   email
     *   firstName
     *   lastName
     *   phone
     *   ssn
     *   street1
     *   street2
     *   city
     *   state
     *   zip
     * }
     */
    val DOCUMENT: String
      get() =
        "query getVOIEOrderFormData(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerType: BorrowerTypeEnum!) { verificationBorrower(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, borrowerType: ${'$'}borrowerType) { __typename ...VOIEOrderFormDataFragment } }  fragment VOIEOrderFormDataFragment on VerificationBorrower { dob email firstName lastName phone ssn street1 street2 city state zip }"
  }

  /**
   * verificationBorrower is non-null here, so a response that lacks it cannot be parsed into Data.
   */
  data class Data(
    val verificationBorrower: VerificationBorrower,
  ) : Query.Data

  /**
   * Keeps __typename beside the fragment data read from the same verificationBorrower object.
   */
  data class VerificationBorrower(
    val __typename: String,
    val vOIEOrderFormDataFragment: VOIEOrderFormDataFragment,
  )
}
