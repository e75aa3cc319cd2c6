/*
 * Holds a partner's name, last name and profile image URL, each nullable.
 */
package app.loan.graphql

data class SylaVioPartnerFragment(
  val name: String?,
  val last_name: String?,
  val profile_img_url: String?
)
