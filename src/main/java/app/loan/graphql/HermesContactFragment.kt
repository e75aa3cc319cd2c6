/*
 * Holds a contact with names, phones, email and creation and update dates, plus a nested
 * Connection record; only guid, the two dates and connection are non-null.
 */
package app.loan.graphql

import java.util.Date
import loan.model.ContactOwnerType
import loan.model.ContactType
import loan.model.CrmContactVendor

data class HermesContactFragment(
  val guid: String,
  val cellPhone: String?,
  val createdAt: Date,
  val updatedAt: Date,
  val lastName: String?,
  val homePhone: String?,
  val workPhone: String?,
  val email: String?,
  val firstName: String?,
  val connection: Connection
) {
  /**
   * Connection requires guid and both dates; every CRM, contact-type and owner field may be null.
   */
  data class Connection(
    val createdAt: Date,
    val crmContactId: String?,
    val snContactGuid: String?,
    val crmContactVendor: CrmContactVendor?,
    val guid: String,
    val snContactType: ContactType?,
    val snOwnerGuid: String?,
    val snOwnerType: ContactOwnerType?,
    val updatedAt: Date
  )
}
