/*
 * LOContact holds a servicer contact that can be built from a JSON object or a GraphQL profile
 * node, turned back into a key/value map, and passed through an Android Parcel. toMap writes the
 * same keys that fromJson reads, plus an extra contact_type key. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in exactly the same order, because the
 * reader passes its values to the constructor by position. displayName, phone, phoneNumbers and
 * the formatted phones are worked out from the stored fields on every access.
 */
package app.contact

import android.os.Parcel
import android.os.Parcelable
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.contacts.profile.Profile
import app.graphql.ServicerProfilesQuery
import app.network2.jsonResponseConverter
import app.util.StringHelpers.formatPhoneNumber
import app.util.getBoolean
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import app.util.nullToEmpty
import org.json.JSONObject

/**
 * Every parameter except contactID has a default, so either mapper can leave fields out.
 * fromNetwork never sets enrollmentStatus or isPrimaryContact, so network-built contacts always
 * keep "" and false for those two.
 */
data class LOContact(
    override val contactID: ContactId,
    override val profileImgUrl: String = "",
    override val firstName: String = "",
    override val lastName: String = "",
    override val unformattedPhone: String = "",
    override val email: String = "",
    override val title: String = "",
    val unformattedOfficePhone: String = "",
    override val website: String = "",
    override val license: String = "",
    override val fullAddress: String = "",
    override val headerImgUrl: String = "",
    override val bio: String = "",
    val enrollmentStatus: String = "",
    override val shortUrl: String = "",
    val isPrimaryContact: Boolean = false,
    override val displayShareButton: Boolean = true,
    val partnersEnabled: Boolean = true,
    val defaultCode: String = "",
    val effectiveCompanyName: String = "",
    val allowPartnerLinks: Boolean = false
) : Profile, Contact, Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = ParcelCreator()

        /**
         * Passing a null node still gives a contact: every field takes its default, and the id is
         * a SERVICER id with an empty guid and a null id.
         */
        val networkMapper = {r: ServicerProfilesQuery.Node? -> fromNetwork(r) }

        val jsonMapper = {r: JSONObject -> fromJson(r) }
        val jsonFactory = jsonResponseConverter(jsonMapper)

        //region JSON
        private fun fromJson(json: JSONObject): LOContact {
            // Missing string keys become "". The boolean fallbacks (true for display_share_button
            // and partnersEnabled, false for the others) match the constructor defaults. The id
            // comes from the "guid" and "sid" keys.
            return LOContact(
                contactID = ContactParser.fromJsonOrEmpty(json, ContactType.SERVICER, "guid", "sid"),
                profileImgUrl = json.getStringOrEmpty("imgUrl"),
                firstName = json.getStringOrEmpty("servicerName"),
                lastName = json.getStringOrEmpty("servicerLastName"),
                unformattedPhone = json.getStringOrEmpty("servicerUnformattedPhone"),
                email = json.getStringOrEmpty("servicerEmail"),
                title = json.getStringOrEmpty("servicerTitle"),
                unformattedOfficePhone = json.getStringOrEmpty("servicerOfficeUnformattedPhone"),
                website = json.getStringOrEmpty("servicerWebsite"),
                license = json.getStringOrEmpty("servicerLicense"),
                fullAddress = json.getStringOrEmpty("servicerFormattedAddress"),
                headerImgUrl = json.getStringOrEmpty("headerImgUrl"),
                bio = json.getStringOrEmpty("servicerMsg"),
                enrollmentStatus = json.getStringOrEmpty("enrollmentStatus"),
                shortUrl = json.getStringOrEmpty("shortUrl"),
                defaultCode = json.getStringOrEmpty("defaultCode"),
                isPrimaryContact = json.getBoolean("isPrimaryContact", false),
                displayShareButton = json.getBoolean("display_share_button", true),
                effectiveCompanyName = json.getStringOrDefault("effectiveCompanyName", ""),
                partnersEnabled = json.getBoolean("partnersEnabled", true),
                allowPartnerLinks = json.getBoolean("allowPartnerLinks", false)
            )
        }
        //endregion

        //region Network
        fun fromNetwork(result: ServicerProfilesQuery.Node?): LOContact {
            // Every access uses a safe call, so a null node or any null nested object falls back
            // to "" or the boolean default. shortUrl and defaultCode both come from default_code.
            return LOContact(
                contactID = ContactId(
                    ContactType.SERVICER,
                    result?.guid ?: "",
                    result?.id
                ),
                profileImgUrl = result?.presigned_profile_url ?: "",
                firstName = result?.name ?: "",
                lastName = result?.last_name ?: "",
                unformattedPhone = result?.unformatted_phone ?: "",
                email = result?.user?.email ?: "",
                // A blank title falls back to a resource key
                title = if (!result?.title.isNullOrBlank()) result?.title
                    ?: "" else "res:loan_officer",
                unformattedOfficePhone = result?.office_unformatted_phone ?: "",
                website = result?.website ?: "",
                license = result?.display_license ?: "",
                fullAddress = result?.formatted_address ?: "",
                headerImgUrl = result?.header_img_url ?: "",
                bio = result?.effective_bio?.bio ?: "",
                shortUrl = result?.default_code?.short_url ?: "",
                displayShareButton = result?.display_share_button ?: true,
                partnersEnabled = result?.feature_setting?.partners_enabled ?: true,
                defaultCode = result?.default_code?.id ?: "",
                effectiveCompanyName = result?.effective_company_name ?: "",
                allowPartnerLinks = result?.effective_allow_servicer_to_create_partner_links ?: false
            )
        }
        //endregion
    }

    /**
     * Trimming handles a missing name part, for example "Ann" + " " + "" gives "Ann", and two
     * empty parts give "".
     */
    override val displayName: String
        get() = (firstName + " " + lastName).trim()

    /**
     * As a set, identical mobile and office numbers collapse into one entry, and blank or
     * whitespace-only numbers are dropped, so two blank numbers give an empty set.
     */
    override val phoneNumbers: Set<String>
        get() = setOf(unformattedPhone, unformattedOfficePhone).filterNot { it.nullToEmpty().isBlank() }.toSet()

    /**
     * This is a stored constant, not a computed value, so it is always "" for this type.
     */
    override val lastActivity: String = ""

    override val contactId: ContactId
        get() = contactID

    override val formattedPhone: String
        get() = unformattedPhone.formatPhoneNumber()

    override val formattedOfficePhone: String
        get() = unformattedOfficePhone.formatPhoneNumber()

    /**
     * The mobile number wins if it is not blank, otherwise the office number is used, otherwise
     * the result is "". A whitespace-only mobile counts as blank, so for " " and "5551234" the
     * result is "5551234".
     */
    override val phone: String
        get() = when {
            !(unformattedPhone.nullToEmpty().isBlank()) -> unformattedPhone
            !(unformattedOfficePhone.nullToEmpty().isBlank()) -> unformattedOfficePhone
            else -> ""
        }

    /**
     * sid takes contactID.id, which is null for a network contact without an id, which is why the
     * map's values are nullable.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "sid" to contactID.id,
            "guid" to contactID.guid,
            "contact_type" to contactID.contactType.key,
            "imgUrl" to profileImgUrl,
            "servicerName" to firstName,
            "servicerLastName" to lastName,
            "servicerUnformattedPhone" to unformattedPhone,
            "servicerEmail" to email,
            "servicerTitle" to title,
            "servicerOfficeUnformattedPhone" to unformattedOfficePhone,
            "servicerWebsite" to website,
            "servicerLicense" to license,
            "servicerFormattedAddress" to fullAddress,
            "headerImgUrl" to headerImgUrl,
            "servicerMsg" to bio,
            "enrollmentStatus" to enrollmentStatus,
            "shortUrl" to shortUrl,
            "defaultCode" to this.defaultCode,
            "isPrimaryContact" to isPrimaryContact,
            "display_share_button" to displayShareButton,
            "effectiveCompanyName" to effectiveCompanyName,
            "partnersEnabled" to partnersEnabled,
            "allowPartnerLinks" to allowPartnerLinks
        )
    }

    /**
     * Returning 0 states that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order is: contactID, fourteen strings from profileImgUrl to shortUrl, three booleans,
     * defaultCode, effectiveCompanyName, then allowPartnerLinks. Adding a field means putting it
     * at the same position here, in the constructor, and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(contactID, flags)
        writeString(profileImgUrl)
        writeString(firstName)
        writeString(lastName)
        writeString(unformattedPhone)
        writeString(email)
        writeString(title)
        writeString(unformattedOfficePhone)
        writeString(website)
        writeString(license)
        writeString(fullAddress)
        writeString(headerImgUrl)
        writeString(bio)
        writeString(enrollmentStatus)
        writeString(shortUrl)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (isPrimaryContact) 1 else 0)
        writeInt(if (displayShareButton) 1 else 0)
        writeInt(if (partnersEnabled) 1 else 0)
        writeString(defaultCode)
        writeString(effectiveCompanyName)
        writeInt(if (allowPartnerLinks) 1 else 0)
        // Ending the block this way gives Unit, so the expression body matches the Unit return
        // type of writeToParcel.
        return@with
    }

    class ParcelCreator : Parcelable.Creator<LOContact> {
        override fun createFromParcel(parcel: Parcel) : LOContact = with(parcel) {
            // The reads go straight into the constructor by position. Their order therefore has to
            // match the parameter order and the order in writeToParcel, or values end up in the
            // wrong fields. The class loader of LOContact is used to load the class of contactID,
            // and each !! throws if a read returns null.
            return LOContact(
                readParcelable(LOContact::class.java.classLoader)!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readString()!!,
                readString()!!,
                readInt() != 0
            )
        }

        /**
         * Android uses this to create typed arrays when it unparcels arrays of LOContact. Each
         * slot starts as null, and a size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<LOContact?> {
            return arrayOfNulls(size)
        }
    }
}
