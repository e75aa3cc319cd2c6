/*
 * Pairs a guid string with a ContactOwnerType; the generated equality compares both fields.
 */
package loan.model

data class ContactOwner(
  val guid: String,
  val type: ContactOwnerType
)
