/*
 * Carries a loan partner's contact and license details. Only id is required, and partner
 * optionally links a typed PartnerFragment.
 */
package app.loan.graphql

data class LoanPartnerFragment(
  val id: String,
  val company_name: String?,
  val street: String?,
  val city: String?,
  val state: String?,
  val zip: String?,
  val company_license: String?,
  val name: String?,
  val partner_type: String?,
  val phone: String?,
  val email: String?,
  val fax: String?,
  val cell_phone: String?,
  val agent_license: String?,
  val partner: PartnerItem?
) {
  /**
   * Pairs the response's __typename with its PartnerFragment data.
   */
  data class PartnerItem(
    val __typename: String,
    val partnerFragment: PartnerFragment
  )
}
