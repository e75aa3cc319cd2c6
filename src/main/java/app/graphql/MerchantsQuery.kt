/*
 * Describes a GraphQL query that lists the merchants of one company, keyed by a required
 * companyGuid. CompanyGuidInputAdapter writes the variable and MerchantsAdapter reads the response
 * into Data, a non-null list of Merchant. Each Merchant pairs its __typename with a
 * MerchantFragment for the merchantFragment fragment. That fragment is defined at the end of
 * document() and selects id, guid, createdAt, nickname, creditAllowed, achAllowed, splitAllowed,
 * isTest and verificationLanguage.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.CompanyGuidInputAdapter
import app.graphql.adapter.MerchantsAdapter
import app.loan.graphql.MerchantFragment

class MerchantsQuery(
  val companyGuid: String,
) : G_2<MerchantsQuery.Data> {
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    CompanyGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> {
    return d_2.d(MerchantsAdapter)
  }

  override fun c(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MerchantsQuery) return false
    if (companyGuid != other.companyGuid) return false
    return true
  }

  override fun hashCode(): Int = companyGuid.hashCode()

  override fun id(): String = "5e97420151593acaa5f8e00912d70c7703d21691a3b44a66dd1048e1a2700145"

  override fun name(): String = "merchants"

  override fun toString(): String = "MerchantsQuery(companyGuid=$companyGuid)"

  class Data(
    val merchants: List<Merchant>,
  ) : G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (merchants != other.merchants) return false
      return true
    }

    /**
     * List equality and hashCode work element by element, so two Data values with the same
     * merchants in the same order are equal; an empty list hashes to 1.
     */
    override fun hashCode(): Int = merchants.hashCode()

    override fun toString(): String = "Data(merchants=$merchants)"
  }

  class Merchant(
    val __typename: String,
    val merchantFragment: MerchantFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Merchant) return false
      if (__typename != other.__typename) return false
      if (merchantFragment != other.merchantFragment) return false
      return true
    }

    /**
     * For example, a __typename hash of 10 and a fragment hash of 5 give 10*31+5 = 315.
     */
    override fun hashCode(): Int {
      var hash = __typename.hashCode()
      hash = 31 * hash + merchantFragment.hashCode()
      return hash
    }

    override fun toString(): String = "Merchant(__typename=$__typename, merchantFragment=$merchantFragment)"
  }

  companion object {
    fun document(): String = "query merchants(\$companyGuid: ID!) { merchants(companyGuid: \$companyGuid) { __typename ...merchantFragment } }  fragment merchantFragment on Merchant { id guid createdAt nickname creditAllowed achAllowed splitAllowed isTest verificationLanguage }"
  }
}
