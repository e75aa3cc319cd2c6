/*
 * Requests the guid of the newest verification order under a loan, a user loan app, or both, all
 * looked up by the same ownerGuid. The three properties go out as query variables through
 * LoanFlagsInputAdapter, and LoanResultAdapter reads the reply into Data.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.LoanFlagsInputAdapter
import app.graphql.adapter.LoanResultAdapter

data class FetchVerificationOrderGuidQuery(
  val isLoan: Boolean,
  val isLoanApp: Boolean,
  val ownerGuid: String
) :
    G_2<FetchVerificationOrderGuidQuery.Data> {
  override fun c(): String = queryString()

  override fun name(): String = "fetchVerificationOrderGuid"

  override fun id(): String = "63ac42d1339f35ce503cc6e1b09b3bbc36bbcb0cb95fc211fe0cd75f2c3301dc"

  override fun a(
      writer: g_2,
      customScalarAdapters: o_2
  ) {
    LoanFlagsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // wrap as object adapter, buffered = false
  override fun b(): b_2<Data> = d_2.d(LoanResultAdapter, false, 1, null)

  data class Data(
    val loan: Loan?,
    val user_loan_app: User_loan_app?
  ) : G_2.a_2

  data class Loan(
    val verification_orders: List<Verification_order>?
  )

  data class Verification_order(
    val guid: String
  )

  data class User_loan_app(
    val verification_orders: List<Verification_order1>?
  )

  data class Verification_order1(
    val guid: String
  )
    companion object {
        /**
         * Using limit 1 with created_at DESC leaves at most one order, the latest, in each list.
         */
        fun queryString() = "query fetchVerificationOrderGuid(${'$'}isLoan: Boolean!, ${'$'}isLoanApp: Boolean!, ${'$'}ownerGuid: ID!) { loan(guid: ${'$'}ownerGuid) @include(if: ${'$'}isLoan) { verification_orders(limit: 1, order: \"created_at DESC\") { guid } } user_loan_app(guid: ${'$'}ownerGuid) @include(if: ${'$'}isLoanApp) { verification_orders(limit: 1, order: \"created_at DESC\") { guid } } }"
    }
}
