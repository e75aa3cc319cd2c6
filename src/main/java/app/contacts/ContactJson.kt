/*
 * Converts contacts to and from JSON text. Serializing is left to the contact itself, while
 * deserializing reads the type and divider flag to decide what to build.
 */
package app.contacts

import app.contact.ContactDivider
import app.contacts.model.Contact
import app.contacts.model.ContactType
import app.util.getBoolean
import app.util.getStringOrEmpty
import app.util.StringHelpers
import org.json.JSONObject

abstract class ContactJson {

  companion object {

    @JvmStatic
    fun serialize(contact: Contact): String = contact.toJson()

    @JvmStatic
    fun deserialize(data: String): Contact {
      val any = JSONObject(data)
      // APP_USER is passed as the fallback type for contact_type.
      val contactType = StringHelpers.parseTypeOrDefault(getStringOrEmpty(any, "contact_type"), ContactType.APP_USER)
      val isDivider = getBoolean(any, "is_divider", false)
      // A divider needs only the type; any other record goes to a builder chosen by type, which
      // reads the whole JSON object.
      return if (isDivider) ContactDivider(contactType)
      else ContactTypeMappingKt.mapContactType(contactType).invoke(any)
    }
  }
}
