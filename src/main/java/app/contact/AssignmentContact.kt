/*
 * A contact built from a search result, a parcel or a JSON map, holding only a typed id, two
 * names, one phone and an email. toMap and factory form a JSON round trip, and writeToParcel and
 * the parcel constructor form an Android round trip, so each pair must agree on keys or field
 * order.
 */
package app.contact

import android.os.Parcel
import android.os.Parcelable
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.util.StringHelpers
import app.util.getStringOrEmpty
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class AssignmentContact(
	override val contactID: ContactId,
	override val firstName: String,
	override val lastName: String,
	override val unformattedPhone: String,
	override val email: String
) : Contact, Parcelable {

	// Serialized when set, but not part of equality or the parcel
	override val profileImgUrl: String = ""
	override val title: String = ""
	override val lastActivity: String = ""

	/**
	 * Reads fields in the same order writeToParcel writes them; a missing string becomes empty,
	 * while a null id throws from the !! assertion.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readParcelable<ContactId>(ContactId::class.java.classLoader)!!,
		parcel.readString() ?: "",
		parcel.readString() ?: "",
		parcel.readString() ?: "",
		parcel.readString() ?: ""
	)

	/**
	 * Trimming drops the joining space when a name part is empty, so first "Ann" with an empty
	 * last name gives "Ann".
	 */
	override val displayName: String get() = "$firstName $lastName".trim()
	/**
	 * Always a one-element set, which holds an empty string when no phone is known.
	 */
	override val phoneNumbers: Set<String> get() = setOf(unformattedPhone)
	override val phone: String get() = unformattedPhone

	override fun toMap(): Map<String, Any> = mapOf(
		"contact_type" to contactID.contactType.key,
		"contact_guid" to contactID.guid,
		"full_name" to displayName,
		"phone" to unformattedPhone,
		"email" to email
	)

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(contactID, flags)
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(unformattedPhone)
		parcel.writeString(email)
	}

	/**
	 * Android finds the parcel creator through a static field named CREATOR, which naming the
	 * companion provides; the other builders share that object.
	 */
	companion object CREATOR : Parcelable.Creator<AssignmentContact> {
		/**
		 * A null result still yields a contact: every text field is empty, and the type comes from
		 * fromKeyOrDefault given null.
		 */
		fun fromSearchResult(contact: app.assignment2.Contact?): AssignmentContact = AssignmentContact(
			contactID = ContactId(
                contactType = ContactParser.fromKeyOrDefault(contact?.contactType),
                guid = contact?.guid ?: ""),
			firstName = contact?.firstName ?: "",
			lastName = contact?.lastName ?: "",
			unformattedPhone = contact?.unformattedPhone ?: "",
			email = contact?.email ?: ""
		)

		/**
		 * Reads what toMap writes. Both names are rebuilt from the single full_name value.
		 */
		val factory: (JSONObject) -> AssignmentContact = { json: JSONObject ->
				AssignmentContact(
					contactID = ContactParser.fromJsonWithType(
                        json, "contact_type", "contact_guid"
                    ),
					firstName = with(StringHelpers) { json.getStringOrEmpty("full_name").firstWordOrInput() },
					lastName = json.getStringOrEmpty("full_name").substringAfter(" ", ""),
					unformattedPhone = json.getStringOrEmpty("phone"),
					email = json.getStringOrEmpty("email")
				)
			}

		override fun createFromParcel(parcel: Parcel): AssignmentContact = AssignmentContact(parcel)
		override fun newArray(size: Int): Array<AssignmentContact?> = arrayOfNulls(size)
	}
}
