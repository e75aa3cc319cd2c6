/*
 * A GraphQL mutation that asks for credit authorization on a loan or loan application, for the
 * listed borrower types and with a description. The response carries only a success flag.
 * Variables are written by CreditBorrowerInputAdapter, and the response is read by
 * RequestCreditAuthorizationAdapter into Data.
 */
package app.graphql

import app.graphql.adapter.CreditBorrowerInputAdapter
import app.graphql.adapter.RequestCreditAuthorizationAdapter
import loan.model.CreditBorrowerType

data class RequestCreditAuthMutation(
  val loanGuid: A3.D_2<String?>,
  val loanAppGuid: A3.D_2<String?>,
  val creditBorrowerType: List<CreditBorrowerType>,
  val description: String
) : A3.y_2<RequestCreditAuthMutation.Data> {
  override fun id(): String = "8c84452520c2631c0241b8168e050aaee9aa0ea65d5975917780ea61ae2a444d"

  override fun name(): String = "requestCreditAuth"

  // Operation document
  override fun c(): String = OPERATION_DOCUMENT

  // Response adapter
  override fun b(): A3.b_2<Data> = A3.d_2.d(RequestCreditAuthorizationAdapter, false)

  // Writes the operation variables
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2) {
    // Writes all four variables. The document declares loanGuid and loanAppGuid as optional IDs,
    // while creditBorrowerType must be a non-null list of non-null values.
    CreditBorrowerInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val requestCreditAuthorization: RequestCreditAuthorization?
  ) : A3.B_2.a_2

  /**
   * success is non-null, but its parent field in Data is nullable.
   */
  data class RequestCreditAuthorization(
    val success: Boolean
  )

  companion object {
    /**
     * The variable creditBorrowerType is sent as the borrowerTypes argument.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation requestCreditAuth(\$loanGuid: ID, \$loanAppGuid: ID, \$creditBorrowerType: [CreditBorrowerTypeEnum!]!, \$description: String!) { requestCreditAuthorization(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowerTypes: \$creditBorrowerType, description: \$description) { success } }"
  }
}
