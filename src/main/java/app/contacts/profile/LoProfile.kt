/*
 * Holds a servicer contact's profile data and feature flags, read from a JSON object's "data.info"
 * section and written back as nested maps under the same keys. The companion's fromJson builds an
 * instance by reading each key in constructor order, and toJsonMap reverses that, so the two key
 * lists must change together. At construction the optional partner decides whether the profile
 * counts as standalone, and primaryProfile and effectiveProfile then pick either this profile or
 * the partner. Display getters derive plain-text names and formatted phone numbers from the raw
 * values, while the raw values stay the ones stored, compared and serialized.
 */
package app.contacts.profile

import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.TeamMemberContact
import app.json.JsonParser
import app.network2.jsonResponseConverter
import app.util.StringHelpers.formatPhoneNumber
import app.util.getBoolean
import app.util.getConverted
import app.util.getMappedList
import app.util.getObject
import app.util.getStringOrNull
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import app.util.nullToEmpty
import app.util.toPlainText
import org.json.JSONObject

/**
 * fromJson passes the constructor parameters by position, so inserting or reordering one must be
 * mirrored there. This matters most among the many String parameters, where a swap still compiles
 * and puts values in the wrong field. The four var properties can be reassigned after
 * construction, and all of them take part in equals and hashCode.
 */
class LoProfile(
        final override val contactId: ContactId,
        override val profileImgUrl: String = "",
        private val unformattedServicerName: String = "",
        private val unformattedServicerLastName: String = "",
        private val unformattedPhone: String = "",
        private val unformattedOfficePhone: String = "",
        override val title: String = "",
        override val email: String = "",
        override val website: String = "",
        override val license: String = "",
        override val fullAddress: String = "",
        val state: String = "",
        override val bio: String = "",
        override val headerImgUrl: String = "",
        var appHomepageLogoUrl: String? = null,
        val hasCalculator: Boolean = false,
        val hasEducation: Boolean = true,
        val hasScanner: Boolean = false,
        val hasMyLoan: Boolean = false,
        val hasMultiLoanAndMultiDoc: Boolean = true,
        override val displayShareButton: Boolean = true,
        val hasCobrandPermission: Boolean = false,
        val companyHasDataSale: Boolean = false,
        override val shortUrl: String = "",
        private val unformattedEducationDisclaimer: String = "",
        val privacyPolicyLink: String = "",
        var termsOfUseLink: String? = null,
        val consumerAccessLink: String = "",
        val copyright: String = "",
        val ehLogos: List<EhLogo> = listOf(),
        val loLicenses: List<LOLicense> = listOf(),
        val companyLicenses: List<LOLicense> = listOf(),
        val partner: PartnerContact? = null,
        val companyName: String = "",
        val companyGuid: String = "",
        val companyNMLS: String = "",
        var sacId: String = "",
        var teamMembers: List<TeamMemberContact> = listOf()
) : Profile {

    private val otherInfo: String = ""
    // Elvis binds tighter than &&, so this reads as hasPartner() and (partner.isStandalone, or
    // false when that is null). It is true only when a partner exists and reports itself
    // standalone. With no partner it is false, and the profile itself counts as standalone.
    private val partnerActive: Boolean = hasPartner() && partner?.isStandalone ?: false
    // Must be initialised after partnerActive. effectiveProfile reads it through isStandalone
    // during construction, so moving effectiveProfile above this line would make it see the
    // Boolean field's default of false.
    private val standalone: Boolean = !partnerActive
    override val isStandalone: Boolean get() = standalone
    // Recomputed on every read from the raw name via toPlainText. The raw value, not this one, is
    // what toJsonMap writes and equals compares.
    override val firstName get() = unformattedServicerName.toPlainText()
    override val lastName get() = unformattedServicerLastName.toPlainText()
    // The trim drops the separating space when one part is empty: first "Ann" and last "" give
    // "Ann", and two empty names give "".
    override val fullName get() = "$firstName $lastName".trim()
    override val phone: String get() = unformattedPhone
    val officePhone get() = unformattedOfficePhone
    // Formats on each access; phone itself returns the raw stored string unchanged.
    override val formattedPhone: String get() = phone.formatPhoneNumber()
    override val formattedOfficePhone: String get() = officePhone.formatPhoneNumber()
    val educationDisclaimer get() = unformattedEducationDisclaimer.nullToEmpty()
    val isPartnerActive get() = partnerActive

    // Resolves to the partner only while it is active, meaning present and standalone, and
    // otherwise to this profile. It is worked out again on every access, unlike effectiveProfile.
    val primaryProfile get() = if (partnerActive && partner != null) partner else this

    // Evaluated once at construction. Since isStandalone is the negation of partnerActive, the
    // partner is chosen only when it is non-null and itself standalone, the same choice
    // primaryProfile makes, but this value is typed as Profile.
    val effectiveProfile: Profile =
        if (isStandalone || partner == null) this else partner

    // Keeps the text before the first slash, drops a leading "LO " and trims. For example, "LO
    // 12345 / 678" becomes "LO 12345 ", then "12345 ", then "12345". split always returns at least
    // one element, so index 0 exists even for an empty license, which yields "".
    val licenseNumber: String
        get() = license
            .split("/")[0]
            .removePrefix("LO ")
            .trim()

    // True when either the company list or the officer's own license list has at least one entry.
    fun hasLicenses(): Boolean = (companyLicenses.isNotEmpty() || loLicenses.isNotEmpty())
    fun hasPartner(): Boolean = partner != null

    /** The company's banner; no source carries a company image, so there is none. */
    val company: Company? get() = null

    /** A company as its banner shows it. */
    class Company(val imageUrl: String?)

    // Nests every stored field under "data" and then "info", matching the "data.info" path
    // fromJson reads. It writes the raw name, phone and disclaimer values rather than the display
    // getters. appHomepageLogoUrl, termsOfUseLink and partner go in as null entries when unset
    // rather than being left out, and each list element is turned into a map through its toMap.
    fun toJsonMap(): Map<String, Any?> {
        return mapOf(
            "data" to mapOf(
                "info" to mapOf(
                    "sid" to contactId.id,
                    "guid" to contactId.guid,

                    "imgUrl" to profileImgUrl,
                    "servicerName" to unformattedServicerName,
                    "servicerLastName" to unformattedServicerLastName,
                    "servicerUnformattedPhone" to phone,
                    "servicerOfficeUnformattedPhone" to officePhone,
                    "servicerTitle" to title,
                    "servicerEmail" to email,
                    "servicerWebsite" to website,
                    "servicerLicense" to license,
                    "servicerFormattedAddress" to fullAddress,
                    "servicerState" to state,
                    "servicerMsg" to bio,
                    "headerImgUrl" to headerImgUrl,
                    "appHomepageLogoUrl" to appHomepageLogoUrl,

                    "hasCalculator" to hasCalculator,
                    "hasEducation" to hasEducation,
                    "hasScanner" to hasScanner,
                    "hasMyLoan" to hasMyLoan,
                    "hasMultiLoanAndMultiDoc" to hasMultiLoanAndMultiDoc,
                    "display_share_button" to displayShareButton,
                    "cobrandPermission" to hasCobrandPermission,
                    "companyHasDataSale" to companyHasDataSale,

                    "shortUrl" to shortUrl,

                    "educationDisclaimer" to unformattedEducationDisclaimer,

                    "privacyPolicyLink" to privacyPolicyLink,
                    "termsOfUseLink" to termsOfUseLink,
                    "consumerAccessLink" to consumerAccessLink,
                    "copyright" to copyright,

                    "ehLogos" to ehLogos.map { it.toMap() },
                    "lo_licenses" to loLicenses.map { it.toMap() },
                    "company_licenses" to companyLicenses.map { it.toMap() },

                    "companyName" to companyName,
                    "companyGuid" to companyGuid,
                    "companyNMLS" to companyNMLS,

                    "partner" to partner?.toMap(),

                    "sac_id" to sacId,
                    "team_members" to teamMembers.map { it.toMap() }
                )
            )
        )
    }
    
    // Compares every constructor property, including the private raw values and the reassignable
    // vars. Derived state such as partnerActive or effectiveProfile is left out because it follows
    // from partner. A property added to the constructor needs a matching line here and in
    // hashCode, toString, toJsonMap and fromJson.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoProfile) return false

        if (contactId != other.contactId) return false
        if (profileImgUrl != other.profileImgUrl) return false
        if (unformattedServicerName != other.unformattedServicerName) return false
        if (unformattedServicerLastName != other.unformattedServicerLastName) return false
        if (unformattedPhone != other.unformattedPhone) return false
        if (unformattedOfficePhone != other.unformattedOfficePhone) return false
        if (title != other.title) return false
        if (email != other.email) return false
        if (website != other.website) return false
        if (license != other.license) return false
        if (fullAddress != other.fullAddress) return false
        if (state != other.state) return false
        if (bio != other.bio) return false
        if (headerImgUrl != other.headerImgUrl) return false
        if (appHomepageLogoUrl != other.appHomepageLogoUrl) return false
        if (hasCalculator != other.hasCalculator) return false
        if (hasEducation != other.hasEducation) return false
        if (hasScanner != other.hasScanner) return false
        if (hasMyLoan != other.hasMyLoan) return false
        if (hasMultiLoanAndMultiDoc != other.hasMultiLoanAndMultiDoc) return false
        if (displayShareButton != other.displayShareButton) return false
        if (hasCobrandPermission != other.hasCobrandPermission) return false
        if (companyHasDataSale != other.companyHasDataSale) return false
        if (shortUrl != other.shortUrl) return false
        if (unformattedEducationDisclaimer != other.unformattedEducationDisclaimer) return false
        if (privacyPolicyLink != other.privacyPolicyLink) return false
        if (termsOfUseLink != other.termsOfUseLink) return false
        if (consumerAccessLink != other.consumerAccessLink) return false
        if (copyright != other.copyright) return false
        if (ehLogos != other.ehLogos) return false
        if (loLicenses != other.loLicenses) return false
        if (companyLicenses != other.companyLicenses) return false
        if (partner != other.partner) return false
        if (companyName != other.companyName) return false
        if (companyGuid != other.companyGuid) return false
        if (companyNMLS != other.companyNMLS) return false
        if (sacId != other.sacId) return false
        if (teamMembers != other.teamMembers) return false

        return true
    }
    
    // Folds in the same properties as equals, in the same order, using the multiply-by-31 step, so
    // equal profiles hash equally; a null nullable field adds 0. Because sacId, teamMembers and
    // the two link vars feed in, reassigning one changes the hash, so an instance must not be
    // changed while it serves as a hash key.
    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + profileImgUrl.hashCode()
        result = 31 * result + unformattedServicerName.hashCode()
        result = 31 * result + unformattedServicerLastName.hashCode()
        result = 31 * result + unformattedPhone.hashCode()
        result = 31 * result + unformattedOfficePhone.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + website.hashCode()
        result = 31 * result + license.hashCode()
        result = 31 * result + fullAddress.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + bio.hashCode()
        result = 31 * result + headerImgUrl.hashCode()
        result = 31 * result + (appHomepageLogoUrl?.hashCode() ?: 0)
        result = 31 * result + hasCalculator.hashCode()
        result = 31 * result + hasEducation.hashCode()
        result = 31 * result + hasScanner.hashCode()
        result = 31 * result + hasMyLoan.hashCode()
        result = 31 * result + hasMultiLoanAndMultiDoc.hashCode()
        result = 31 * result + displayShareButton.hashCode()
        result = 31 * result + hasCobrandPermission.hashCode()
        result = 31 * result + companyHasDataSale.hashCode()
        result = 31 * result + shortUrl.hashCode()
        result = 31 * result + unformattedEducationDisclaimer.hashCode()
        result = 31 * result + privacyPolicyLink.hashCode()
        result = 31 * result + (termsOfUseLink?.hashCode() ?: 0)
        result = 31 * result + consumerAccessLink.hashCode()
        result = 31 * result + copyright.hashCode()
        result = 31 * result + ehLogos.hashCode()
        result = 31 * result + loLicenses.hashCode()
        result = 31 * result + companyLicenses.hashCode()
        result = 31 * result + (partner?.hashCode() ?: 0)
        result = 31 * result + companyName.hashCode()
        result = 31 * result + companyGuid.hashCode()
        result = 31 * result + companyNMLS.hashCode()
        result = 31 * result + sacId.hashCode()
        result = 31 * result + teamMembers.hashCode()
        return result
    }
    
    // The label "LOProfile" and the keys contactID and sacID are spelled differently from the
    // class and property names. The printed values are the raw, unformatted ones.
    override fun toString(): String {
        return "LOProfile(" +
                "contactID=$contactId, " +
                "profileImgUrl=$profileImgUrl, " +
                "unformattedServicerName=$unformattedServicerName, " +
                "unformattedServicerLastName=$unformattedServicerLastName, " +
                "unformattedPhone=$unformattedPhone, " +
                "unformattedOfficePhone=$unformattedOfficePhone, " +
                "title=$title, " +
                "email=$email, " +
                "website=$website, " +
                "license=$license, " +
                "fullAddress=$fullAddress, " +
                "state=$state, " +
                "bio=$bio, " +
                "headerImgUrl=$headerImgUrl, " +
                "appHomepageLogoUrl=$appHomepageLogoUrl, " +
                "hasCalculator=$hasCalculator, " +
                "hasEducation=$hasEducation, " +
                "hasScanner=$hasScanner, " +
                "hasMyLoan=$hasMyLoan, " +
                "hasMultiLoanAndMultiDoc=$hasMultiLoanAndMultiDoc, " +
                "displayShareButton=$displayShareButton, " +
                "hasCobrandPermission=$hasCobrandPermission, " +
                "companyHasDataSale=$companyHasDataSale, " +
                "shortUrl=$shortUrl, " +
                "unformattedEducationDisclaimer=$unformattedEducationDisclaimer, " +
                "privacyPolicyLink=$privacyPolicyLink, " +
                "termsOfUseLink=$termsOfUseLink, " +
                "consumerAccessLink=$consumerAccessLink, " +
                "copyright=$copyright, " +
                "ehLogos=$ehLogos, " +
                "loLicenses=$loLicenses, " +
                "companyLicenses=$companyLicenses, " +
                "partner=$partner, " +
                "companyName=$companyName, " +
                "companyGuid=$companyGuid, " +
                "companyNMLS=$companyNMLS, " +
                "sacID=$sacId, " +
                "teamMembers=$teamMembers" +
                ")"
    }
    
    companion object {
        /**
         * A shared default instance: a servicer ContactId with every other argument at its
         * default, so hasEducation, hasMultiLoanAndMultiDoc and displayShareButton are true and
         * the rest are empty, false or null. Its var properties can be reassigned, and any change
         * would be seen by every user of EMPTY.
         */
        val EMPTY = LoProfile(ContactId(ContactType.SERVICER))

        /**
         * Wraps the private fromJson so it can be passed as a function value. It must stay
         * declared before factoryProvider, because companion properties initialise in order and
         * the conversion below would otherwise receive null.
         */
        val jsonFactory: (JSONObject) -> LoProfile = { fromJson(it) }
        /**
         * The same factory, adapted by jsonResponseConverter into the JsonParser form.
         */
        val factoryProvider: JsonParser<LoProfile> = jsonFactory.jsonResponseConverter()

        /**
         * getObject resolves the "data.info" path, and run makes that object the receiver, so each
         * getter below reads a key of info. The arguments are positional and must follow
         * constructor order. The Boolean fallbacks repeat the constructor defaults, so a missing
         * flag gives the same value it has in EMPTY.
         */
        private fun fromJson(data: JSONObject): LoProfile =
            data.getObject("data.info").run {
                // ContactParser builds the id as a servicer contact from the "guid" and "sid"
                // keys. The two links are read with getStringOrNull to match their nullable types,
                // while the other strings fall back to empty. partner goes through getConverted
                // with PartnerContact's factory, and each list key goes through getMappedList with
                // its element type's factory.
                LoProfile(
                    ContactParser.fromJsonOrEmpty(this, ContactType.SERVICER, "guid", "sid"),
                    getStringOrEmpty("imgUrl"),
                    getStringOrEmpty("servicerName"),
                    getStringOrEmpty("servicerLastName"),
                    getStringOrEmpty("servicerUnformattedPhone"),
                    getStringOrEmpty("servicerOfficeUnformattedPhone"),
                    getStringOrEmpty("servicerTitle"),
                    getStringOrEmpty("servicerEmail"),
                    getStringOrEmpty("servicerWebsite"),
                    getStringOrEmpty("servicerLicense"),
                    getStringOrEmpty("servicerFormattedAddress"),
                    getStringOrEmpty("servicerState"),
                    getStringOrEmpty("servicerMsg"),
                    getStringOrEmpty("headerImgUrl"),
                    getStringOrNull("appHomepageLogoUrl"),
                    getBoolean("hasCalculator", false),
                    getBoolean("hasEducation", true),
                    getBoolean("hasScanner", false),
                    getBoolean("hasMyLoan", false),
                    getBoolean("hasMultiLoanAndMultiDoc", true),
                    getBoolean("display_share_button", true),
                    getBoolean("cobrandPermission", false),
                    getBoolean("companyHasDataSale", false),
                    getStringOrEmpty("shortUrl"),
                    getStringOrEmpty("educationDisclaimer"),
                    getStringOrEmpty("privacyPolicyLink"),
                    getStringOrNull("termsOfUseLink"),
                    getStringOrEmpty("consumerAccessLink"),
                    getStringOrEmpty("copyright"),
                    getMappedList("ehLogos", EhLogo.factory),
                    getMappedList("lo_licenses", LOLicense.factory),
                    getMappedList("company_licenses", LOLicense.factory),
                    getConverted("partner", PartnerContact.jsonFactory),
                    getStringOrDefault("companyName", ""),
                    getStringOrDefault("companyGuid", ""),
                    getStringOrDefault("companyNMLS", ""),
                    getStringOrDefault("sac_id", ""),
                    getMappedList("team_members", TeamMemberContact.jsonFactory)
                )
            }
    }
}
