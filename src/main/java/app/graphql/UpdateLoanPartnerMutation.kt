/*
 * Describes a GraphQL mutation that sends one LoanPartnerUpdate and reads back the loan's buyer
 * agent, seller agent and partner list. LoanPartnerInputAdapter2 writes the loan_partner variable,
 * and UpdateLoanPartnersAdapter parses the response into the nested Data classes. Both agents are
 * read through the loanAgent fragment. Partners are selected inline with the same fields that the
 * fragment asks for under partner.
 */
package app.graphql

import app.graphql.adapter.LoanPartnerInputAdapter2
import app.graphql.adapter.UpdateLoanPartnersAdapter
import app.loan.graphql.LoanAgent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.LoanPartnerUpdate

/**
 * loan_partner is a plain, non-Optional value because the operation text declares it as
 * LoanPartnerUpdateType!, so every request must carry it.
 */
data class UpdateLoanPartnerMutation(
  val loan_partner: LoanPartnerUpdate
) : Mutation<UpdateLoanPartnerMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun document() = document

  override fun name() = "updateLoanPartner"

  override fun id() = "95cef10b99d991e0402fe71cd7bf45d0ec48ece9cc3fa8adfc6419286cc442e8"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanPartnerInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateLoanPartnersAdapter.obj()

  data class Data(
    val update_loan_partners: Update_loan_partners?
  ) : Mutation.Data

  data class Update_loan_partners(
    val loan: Loan?
  )

  /**
   * Each level from update_loan_partners down is nullable, so a response without a loan or an
   * agent gives null there. The partners list and each of its elements may also be null.
   */
  data class Loan(
    val buyer_agent: Buyer_agent?,
    val seller_agent: Seller_agent?,
    val partners: List<Partner?>?
  )

  /**
   * Buyer_agent and Seller_agent have the same shape: __typename plus the LoanAgent fragment data.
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
   * Mirrors the inline partners selection, in which only id and guid are non-null.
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

  data class Company(
    val name: String
  )

  companion object {
    /**
     * The text ends with the loanAgent fragment definition, which both agent selections spread.
     * Each ${'$'} keeps a dollar sign literal.
     */
    val document: String
      get() = "mutation updateLoanPartner(${'$'}loan_partner: LoanPartnerUpdateType!) { update_loan_partners(loan_partner: ${'$'}loan_partner) { loan { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"
  }
}
