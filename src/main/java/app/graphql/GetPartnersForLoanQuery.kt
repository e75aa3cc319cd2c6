/*
 * Defines a query that, for one loan guid, asks for the buyer agent, the seller agent and the
 * loan's partners, with contact details and company name. Both agents use the shared loanAgent
 * fragment. The overrides follow the same pattern as the other query: a fixed id and name, the
 * query text, GuidInputAdapter2 for variables and the LoanDataAdapter result adapter.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.GuidInputAdapter2
import app.graphql.adapter.LoanDataAdapter
import app.loan.graphql.LoanAgent

/**
 * guid is a non-null String, matching the required ID! variable in the document, so every instance
 * carries a value.
 */
class GetPartnersForLoanQuery(
  val guid: String
) : G_2<GetPartnersForLoanQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun c(): String = Companion.document()

  override fun name(): String = OPERATION_NAME

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    GuidInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = LoanDataAdapter.d()

  /**
   * Equality rests on guid alone, matching hashCode.
   */
  override fun equals(other: Any?): Boolean = when {
    this === other -> true

    other !is GetPartnersForLoanQuery -> false

    this.guid != other.guid -> false

    else -> true
  }

  override fun hashCode(): Int = guid.hashCode()

  override fun toString(): String = "GetPartnersForLoanQuery(guid=$guid)"

  data class Data(
    val loan: Loan?
  ) : G_2.a_2

  /**
   * Each of the three fields can be null. When partners is present, its elements are non-null.
   */
  data class Loan(
    val buyer_agent: Buyer_agent?,
    val seller_agent: Seller_agent?,
    val partners: List<Partner>?
  )

  /**
   * Has the same shape as Seller_agent, because the document spreads loanAgent into both fields.
   */
  data class Buyer_agent(
    val __typename: String,
    val loanAgent: LoanAgent
  )

  data class Seller_agent(
    val __typename: String,
    val loanAgent: LoanAgent
  )

  /**
   * id and guid are required, and every other field may be null.
   */
  data class Partner(
    val id: String,
    val guid: String,
    val full_name: String?,
    val profile_img_url: String?,
    val phone: String?,
    val unformatted_phone: String?,
    val unformatted_office_phone: String?,
    val email: String?,
    val user: User?
  )

  data class User(
    val company: Company?
  )

  /**
   * name is non-null even though user and company may be absent above it.
   */
  data class Company(
    val name: String
  )

  companion object Companion {
    /**
     * The operation name getPartnersForLoan, with its lowercase first letter, must match
     * OPERATION_NAME.
     */
    fun document(): String = "query getPartnersForLoan(\$guid: ID!) { loan(guid: \$guid) { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"

    const val OPERATION_ID: String = "a88f17c8991ebabd5b34db19723d4de1b2d8f4095070a63d1f8b867dfee29e1c"

    const val OPERATION_NAME: String = "getPartnersForLoan"
  }
}
