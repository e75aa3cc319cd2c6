/*
 * Holds a partner contact and converts it between four forms: a server JSONObject (jsonFactory), a
 * key-value request map (toMap), an Android Parcel (writeToParcel and CREATOR), and the Profile
 * and Contact views exposed through computed properties. The name and phone getters recompute from
 * the raw fields on every read, so edits to the var fields show up at once. writeToParcel and
 * createFromParcel must use the same field order. jsonCreator and mapCreator pass jsonFactory and
 * toMap to the network converters.
 */
package app.contacts.model

import app.contacts.profile.Profile
import app.network2.jsonResponseConverter
import app.network2.mapRequestConverter
import app.util.formatPhoneNumber
import app.util.getBoolean
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import app.util.nullToEmpty
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Local representation of a server "partner" object.
 *
 * This class doesn't do anything other than represent a JSON response from the server.
 *
 * @constructor Provide all fields (assuming they are provided).
 */
data class PartnerContact(
    override val contactID: ContactId,
    override val title: String = "res:partner",
    override var firstName: String = "",
    override var lastName: String = "",
    private val serverFormattedPhone: String = "",
    override var unformattedPhone: String = "",
    private val serverFormattedOfficePhone: String = "",
    val unformattedOfficePhone: String = "",
    override var email: String = "",
    override val website: String = "",
    override val bio: String = "",
    override val license: String = "",
    override val profileImgUrl: String = "",
    override val headerImgUrl: String = "",
    val street1: String = "",
    val street2: String = "",
    val city: String = "",
    val state: String = "",
    val zip: String = "",
    var isPrimaryContact: Boolean = false,
    override val displayShareButton: Boolean = true,
    override val shortUrl: String = "",
    val sacID: String = "",
    override val fullAddress: String = "",
    val enrollmentStatus: String = "",
    var sendInstallNotifications: Boolean = true,
    var emailMilestoneProgress: Boolean = true,
    var pushMilestoneProgress: Boolean = true,
    var pushDocumentUploadNotification: Boolean = true,
    var servicer: ContactId? = null,
    val companyName: String? = null,
    val canBeEditedByOtherPersonas: Boolean = true,
    val partnerCanCobrand: Boolean = true,
    val invitePending: Boolean = false,
    /** Set by the GraphQL partner mapper (ContactMappers.toPartnerContact), which always passes true; not parcelled or sent. */
    val excludeTeamMember: Boolean = false
) : Profile, Contact, Parcelable {

    // Joins the two names and trims the result, so a missing part leaves no stray space: "Ana" and
    // "" give "Ana", and two empty names give "".
    override val displayName: String
        get() = "$firstName $lastName".trim()

    // Always empty for partners; it is neither read from JSON nor parcelled.
    override val lastActivity: String = ""

    // Alias for contactID, kept so both interface spellings return the same id.
    override val contactId: ContactId
        get() = contactID

    // Formats the raw number on the client and ignores serverFormattedPhone, which only flows back
    // out through toMap and the parcel.
    override val formattedPhone: String
        get() = formatPhoneNumber(unformattedPhone)

    override val formattedOfficePhone: String
        get() = formatPhoneNumber(unformattedOfficePhone)

    // Blank entries are dropped and equal numbers collapse in the set: mobile "5551234" with an
    // empty office number gives one entry, and the same number in both fields also gives one.
    override val phoneNumbers: Set<String>
        get() = setOf(unformattedPhone, unformattedOfficePhone)
            .filter { !nullToEmpty(it).isBlank() }
            .toSet()

    // Prefers the mobile number and falls back to the office number only when the mobile is blank:
    // mobile "" and office "5551234" give "5551234", and both blank give "".
    override val phone: String
        get() = when {
            // nullToEmpty guards against a null slipping into the non-null field through Java or a
            // parcel before isBlank is called.
            !nullToEmpty(unformattedPhone).isBlank() -> unformattedPhone
            !nullToEmpty(unformattedOfficePhone).isBlank() -> unformattedOfficePhone
            else -> ""
        }

    // Builds the request payload using the same keys jsonFactory reads, plus some extras: "phone"
    // repeats the unformatted mobile number and isPrimaryContact is sent under two keys.
    // servicer_guid and servicer_id are null when there is no servicer. excludeTeamMember and
    // lastActivity are not included.
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "pid" to contactID.id,
            "guid" to contactID.guid,
            "contact_type" to contactID.contactType.key,
            "title" to title,
            "name" to firstName,
            "last_name" to lastName,
            "formatted_phone" to serverFormattedPhone,
            "unformatted_phone" to unformattedPhone,
            "phone" to unformattedPhone,
            "formatted_office_phone" to serverFormattedOfficePhone,
            "unformatted_office_phone" to unformattedOfficePhone,
            "email" to email,
            "website" to website,
            "bio" to bio,
            "license" to license,
            "profile_img_url" to profileImgUrl,
            "header_img_url" to headerImgUrl,
            "street1" to street1,
            "street2" to street2,
            "city" to city,
            "state" to state,
            "zip" to zip,
            "primaryContact" to isPrimaryContact,
            "primary_contact" to isPrimaryContact, // Both primary_contact and primaryContact used for val of isPrimaryContact.
            "display_share_button" to displayShareButton,
            "shortUrl" to shortUrl,
            "id" to sacID,
            "formattedAddress" to fullAddress,
            "enrollment_status" to enrollmentStatus,
            "send_install_notifications" to sendInstallNotifications,
            "email_milestone_progress" to emailMilestoneProgress,
            "push_milestone_progress" to pushMilestoneProgress,
            "push_document_upload_notification" to pushDocumentUploadNotification,
            "servicer_guid" to servicer?.guid,
            "servicer_id" to servicer?.id,
            "company_name" to companyName,
            "can_be_edited_by_other_personas" to canBeEditedByOtherPersonas,
            "partner_can_cobrand" to partnerCanCobrand,
            "invite_pending" to invitePending
        )
    }

    // Returns 0 because none of the written fields is a file descriptor.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * One shared instance created at class load. Because several fields are var, any change
         * made through it is seen by every other reader of default.
         */
        val default = PartnerContact(ContactId(ContactType.PARTNER))

        /** A new partner with only its contact type set, as default is (one instance per call). */
        fun empty() = PartnerContact(ContactId(ContactType.PARTNER))

        /**
         * Missing keys fall back to empty strings or to booleans that match the constructor
         * defaults, so a bare {} yields a partner equal to empty() except for whatever
         * ContactParser.fromJsonOrEmpty returns. Only "primaryContact" is read, not
         * "primary_contact". servicer uses the nullable fromJson, so no servicer keys means null.
         * companyName is read through getStringOrEmpty, so it comes back as a string rather than
         * null.
         */
        val jsonFactory = { it: JSONObject ->
            PartnerContact(
                contactID = ContactParser.fromJsonOrEmpty(it, ContactType.PARTNER, "guid", "pid"),
                title = getStringOrDefault(it, "title", "res:partner"),
                firstName = getStringOrEmpty(it, "name"),
                lastName = getStringOrEmpty(it, "last_name"),
                serverFormattedPhone = getStringOrEmpty(it, "formatted_phone"),
                unformattedPhone = getStringOrEmpty(it, "unformatted_phone"),
                serverFormattedOfficePhone = getStringOrEmpty(it, "formatted_office_phone"),
                unformattedOfficePhone = getStringOrEmpty(it, "unformatted_office_phone"),
                email = getStringOrEmpty(it, "email"),
                website = getStringOrEmpty(it, "website"),
                bio = getStringOrEmpty(it, "bio"),
                license = getStringOrEmpty(it, "license"),
                profileImgUrl = getStringOrEmpty(it, "profile_img_url"),
                headerImgUrl = getStringOrEmpty(it, "header_img_url"),
                street1 = getStringOrEmpty(it, "street1"),
                street2 = getStringOrEmpty(it, "street2"),
                city = getStringOrEmpty(it, "city"),
                state = getStringOrEmpty(it, "state"),
                zip = getStringOrEmpty(it, "zip"),
                isPrimaryContact = getBoolean(it, "primaryContact", false),
                displayShareButton = getBoolean(it, "display_share_button", true),
                shortUrl = getStringOrEmpty(it, "shortUrl"),
                sacID = getStringOrEmpty(it, "id"),
                fullAddress = getStringOrEmpty(it, "formattedAddress"),
                enrollmentStatus = getStringOrEmpty(it, "enrollment_status"),
                sendInstallNotifications = getBoolean(it, "send_install_notifications", true),
                emailMilestoneProgress = getBoolean(it, "email_milestone_progress", true),
                pushMilestoneProgress = getBoolean(it, "push_milestone_progress", true),
                pushDocumentUploadNotification = getBoolean(it, "push_document_upload_notification", true),
                servicer = ContactParser.fromJson(it, ContactType.SERVICER, "servicer_guid", "servicer_id"),
                companyName = getStringOrEmpty(it, "company_name"),
                canBeEditedByOtherPersonas = getBoolean(
                    it, "can_be_edited_by_other_personas", true
                ),
                partnerCanCobrand = getBoolean(
                    it, "partner_can_cobrand", true
                ),
                invitePending = getBoolean(
                    it, "invite_pending", false
                )
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnerContact> {

            // Arguments are positional and must follow writeToParcel exactly: a mismatch shifts
            // every later value into the wrong parameter. Booleans come back as ints, where any
            // nonzero value is true. The !! reads fail if a non-null field holds null. servicer
            // and companyName are read without !! because they may be null. The call passes 34
            // arguments, so excludeTeamMember takes its default.
            override fun createFromParcel(parcel: Parcel): PartnerContact {
                return PartnerContact(
                    parcel.readParcelable(PartnerContact::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable(PartnerContact::class.java.classLoader),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            // Required by Parcelable.Creator. The slots start as null and are filled by the
            // caller.
            override fun newArray(size: Int): Array<PartnerContact?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Wraps jsonFactory for the response side of the network layer.
         */
        val jsonCreator = jsonResponseConverter(jsonFactory)

        /**
         * Wraps toMap for the request side, so the map keys above are what gets sent.
         */
        val mapCreator = mapRequestConverter(PartnerContact::toMap)
    }

    // The write order here defines the parcel layout that createFromParcel reads back field by
    // field. Adding, removing or reordering a write needs the same change there.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The nested ContactId is written as its own Parcelable, and the read side restores it
            // with this class's class loader.
            writeParcelable(contactID, flags)
            writeString(title)
            writeString(firstName)
            writeString(lastName)
            writeString(serverFormattedPhone)
            writeString(unformattedPhone)
            writeString(serverFormattedOfficePhone)
            writeString(unformattedOfficePhone)
            writeString(email)
            writeString(website)
            writeString(bio)
            writeString(license)
            writeString(profileImgUrl)
            writeString(headerImgUrl)
            writeString(street1)
            writeString(street2)
            writeString(city)
            writeString(state)
            writeString(zip)
            // A Parcel here has no boolean write, so each flag becomes 1 or 0 and is decoded with
            // != 0.
            writeInt(if (isPrimaryContact) 1 else 0)
            writeInt(if (displayShareButton) 1 else 0)
            writeString(shortUrl)
            writeString(sacID)
            writeString(fullAddress)
            writeString(enrollmentStatus)
            writeInt(if (sendInstallNotifications) 1 else 0)
            writeInt(if (emailMilestoneProgress) 1 else 0)
            writeInt(if (pushMilestoneProgress) 1 else 0)
            writeInt(if (pushDocumentUploadNotification) 1 else 0)
            // servicer may be null. writeParcelable records null, so the read side gets null back
            // rather than an empty id.
            writeParcelable(servicer, flags)
            // companyName may be null, and readString on the other side returns that null
            // unchanged.
            writeString(companyName)
            writeInt(if (canBeEditedByOtherPersonas) 1 else 0)
            writeInt(if (partnerCanCobrand) 1 else 0)
            // The last write. excludeTeamMember and lastActivity are not stored, so a restored
            // copy has their default values.
            writeInt(if (invitePending) 1 else 0)
        }
    }
}
