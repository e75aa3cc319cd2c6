/*
 * Defines the GraphQL mutation remove_loan_partner, which takes one LoanPartnerUpdateType input
 * and returns the updated loan, plus the nested classes that hold that reply. The Apollo runtime
 * takes the document, name and id from the companion constants, writes the input through
 * LoanPartnerInputAdapter, and parses the reply with RemoveLoanPartnerAdapter into
 * RemoveLoanPartnerData. The classes follow the selection set level by level:
 * RemoveLoanPartnerData holds RemoveLoanPartner, which holds Loan. The Loan's buyer and seller
 * agents each carry a __typename plus a LoanAgent fragment model, and its partners list holds
 * Partner, then User, then Company. Each class compares all its fields for equality, and a null
 * field hashes as 0.
 */
package app.graphql

import app.graphql.adapter.LoanPartnerInputAdapter
import app.graphql.adapter.RemoveLoanPartnerAdapter
import app.loan.graphql.LoanAgent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.LoanPartnerUpdate

/**
 * Removes a provided loan partner from the requested loan
 *
 * Parameters:
 * $loan_partner: The loan partner to remove from the loan
 */
class RemoveLoanPartnerMutation(
  val loan_partner: LoanPartnerUpdate
) : Mutation<RemoveLoanPartnerMutation.RemoveLoanPartnerData> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The mutation itself is passed as the value, so LoanPartnerInputAdapter writes every variable
    // and this method writes nothing else.
    LoanPartnerInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<RemoveLoanPartnerData> = RemoveLoanPartnerAdapter.obj()

  companion object {
    const val OPERATION_ID = "4b4b50e8476049d723f4a5f549d3fbbb51e8f4e970e3656d4d80b3749d818ae8"

    const val OPERATION_NAME = "removeLoanPartnerFromLoan"

    val OPERATION_DOCUMENT: String
      get() = "mutation removeLoanPartnerFromLoan(\$loan_partner: LoanPartnerUpdateType!) { remove_loan_partner(loan_partner: \$loan_partner) { loan { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is RemoveLoanPartnerMutation) return false

    // Equality rests entirely on how LoanPartnerUpdate defines equals, and hashCode below uses the
    // same single field so that equal mutations hash alike.
    if (loan_partner != other.loan_partner) return false
    return true
  }

  override fun hashCode(): Int {
    return loan_partner.hashCode()
  }

  override fun toString(): String {
    return "RemoveLoanPartnerFromLoanMutation(loan_partner=$loan_partner)"
  }

  class Company(
      val name: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Company) return false

      if (name != other.name) return false
      return true
    }

    override fun hashCode(): Int {
      return name.hashCode()
    }

    override fun toString(): String {
      return "Company(name=$name)"
    }
  }

  /**
   * Data object for the result of the mutation
   */
  class RemoveLoanPartnerData(
      val removeLoanPartner: RemoveLoanPartner?) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is RemoveLoanPartnerData) return false

      if (removeLoanPartner != other.removeLoanPartner) return false
      return true
    }

    override fun hashCode(): Int {
      // A null removeLoanPartner hashes to 0 and is equal only to another data object whose field
      // is also null.
      return removeLoanPartner?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(remove_loan_partner=$removeLoanPartner)"
    }
  }

  /**
   * Pairs the __typename selected next to the fragment spread with the LoanAgent model of that
   * fragment. Because equals requires a Buyer_agent, it never equals a Seller_agent holding the
   * same values.
   */
  class Buyer_agent(
      val __typename: String,
      val loanAgent: LoanAgent) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Buyer_agent) return false

      if (__typename != other.__typename) return false
      if (loanAgent != other.loanAgent) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + loanAgent.hashCode()
      return result
    }

    override fun toString(): String {
      return "Buyer_agent(__typename=$__typename, loanAgent=$loanAgent)"
    }
  }

  class Loan(
      val buyerAgent: Buyer_agent?,
      val sellerAgent: Seller_agent?,
      val partners: List<Partner?>?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Loan) return false

      if (buyerAgent != other.buyerAgent) return false
      if (sellerAgent != other.sellerAgent) return false
      if (partners != other.partners) return false
      return true
    }

    override fun hashCode(): Int {
      var result = buyerAgent?.hashCode() ?: 0
      result = 31 * result + (sellerAgent?.hashCode() ?: 0)
      // Both the list and its entries may be null. A null list adds 0, while an empty list adds
      // List.hashCode() of 1, so Loan(null, null, null) hashes to 0 and Loan(null, null,
      // emptyList()) to 1, and equals also tells them apart.
      result = 31 * result + (partners?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Loan(buyer_agent=$buyerAgent, seller_agent=$sellerAgent, partners=$partners)"
    }
  }

  /**
   * Fields follow the order of the partners selection in the document. id and guid are non-null
   * and hashed directly, and the other seven fall back to 0 when null.
   */
  class Partner(
      val id: String,
      val guid: String,
      val fullName: String?,
      val profileImgUrl: String?,
      val phone: String?,
      val unformattedPhone: String?,
      val unformattedOfficePhone: String?,
      val email: String?,
      val user: User?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Partner) return false

      if (id != other.id) return false
      if (guid != other.guid) return false
      if (fullName != other.fullName) return false
      if (profileImgUrl != other.profileImgUrl) return false
      if (phone != other.phone) return false
      if (unformattedPhone != other.unformattedPhone) return false
      if (unformattedOfficePhone != other.unformattedOfficePhone) return false
      if (email != other.email) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      result = 31 * result + (fullName?.hashCode() ?: 0)
      result = 31 * result + (profileImgUrl?.hashCode() ?: 0)
      result = 31 * result + (phone?.hashCode() ?: 0)
      result = 31 * result + (unformattedPhone?.hashCode() ?: 0)
      result = 31 * result + (unformattedOfficePhone?.hashCode() ?: 0)
      result = 31 * result + (email?.hashCode() ?: 0)
      // Nine fields are folded with the 31 multiplier in declaration order, so reordering the
      // fields changes every resulting hash value.
      result = 31 * result + (user?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Partner(id=$id, guid=$guid, full_name=$fullName, profile_img_url=$profileImgUrl, phone=$phone, unformatted_phone=$unformattedPhone, unformatted_office_phone=$unformattedOfficePhone, email=$email, user=$user)"
    }
  }

  class RemoveLoanPartner(
      val loan: Loan?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is RemoveLoanPartner) return false

      if (loan != other.loan) return false
      return true
    }

    override fun hashCode(): Int {
      // A RemoveLoanPartner with no loan and one whose Loan has only null fields both hash to 0,
      // but equals still separates them because null never equals a Loan instance.
      return loan?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Remove_loan_partner(loan=$loan)"
    }
  }

  /**
   * Same shape and rules as Buyer_agent, but kept as a distinct type for the seller_agent
   * selection, so the two never compare equal.
   */
  class Seller_agent(
      val __typename: String,
      val loanAgent: LoanAgent) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Seller_agent) return false

      if (__typename != other.__typename) return false
      if (loanAgent != other.loanAgent) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + loanAgent.hashCode()
      return result
    }

    override fun toString(): String {
      return "Seller_agent(__typename=$__typename, loanAgent=$loanAgent)"
    }
  }

  class User(
      val company: Company?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is User) return false

      if (company != other.company) return false
      return true
    }

    override fun hashCode(): Int {
      // A user without a company hashes to 0, matching the nullable company field.
      return company?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "User(company=$company)"
    }
  }
}
