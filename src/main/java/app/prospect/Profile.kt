/*
 * Immutable Parcelable snapshot of a servicer's profile fields, filled through named defaults or
 * copied from a LoContact; fullName and toServicerRef derive display text and a SERVICER-typed
 * ContactId from the stored fields.
 */
package app.prospect

import android.os.Parcelable
import app.contact.LOContact as LoContact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import kotlinx.parcelize.Parcelize

@Parcelize
class Profile(
    val guid: String = "",
    val id: String = "",
    val title: String = "",
    val headerImgUrl: String = "",
    val firstName: String = "",
    val lastName: String = "",
    private val email: String = "",
    private val phone: String = "",
    val profileImgUrl: String = "",
    val defaultCode: String = "",
    val shortUrl: String = "",
    val visible: Boolean = true,
    val allowCreatePartnerLinks: Boolean = false,
) : Parcelable {
    /**
     * partnersEnabled feeds visible and allowPartnerLinks feeds allowCreatePartnerLinks; phone
     * takes the unformatted number.
     */
    constructor(loContact: LoContact) : this(
        loContact.contactId.guid,
        loContact.contactId.id,
        loContact.title,
        loContact.headerImgUrl,
        loContact.firstName,
        loContact.lastName,
        loContact.email,
        loContact.unformattedPhone,
        loContact.profileImgUrl,
        loContact.defaultCode,
        loContact.shortUrl,
        loContact.partnersEnabled,
        loContact.allowPartnerLinks
    )

    /**
     * trim drops the joining space when a part is empty: "Ann" and "" give "Ann", and two empty
     * names give "".
     */
    val fullName: String get() = "$firstName $lastName".trim()

    fun toServicerRef() = ContactId(ContactType.SERVICER, guid, id)
}
