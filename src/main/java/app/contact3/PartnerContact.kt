/*
 * Holds one partner contact's profile, phone, address, enrollment and notification settings as a
 * data class, so equals, hashCode, copy and toString cover every constructor property. Names,
 * unformatted phone, email, the primary and share-button flags and the four notification toggles
 * are var and can change in place. All other properties are fixed at construction, and only
 * companyName may be null.
 */
package app.contact3

/**
 * Since equals and hashCode read the var properties too, changing one after the instance is stored
 * as a hash key changes its hash.
 */
data class PartnerContact(
    val contactGuid: String,
    val contactID: String,
    val title: String,
    var firstName: String,
    var lastName: String,
    val serverFormattedPhone: String,
    var unformattedPhone: String,
    val serverFormattedOfficePhone: String,
    val unformattedOfficePhone: String,
    var email: String,
    val website: String,
    val bio: String,
    val license: String,
    val profileImgUrl: String,
    val headerImgUrl: String,
    val street1: String,
    val street2: String,
    val city: String,
    val state: String,
    val zip: String,
    var isPrimaryContact: Boolean,
    var displayShareButton: Boolean,
    val shortUrl: String,
    val sacID: String,
    val fullAddress: String,
    val enrollmentStatus: String,
    var sendInstallNotifications: Boolean,
    var emailMilestoneProgress: Boolean,
    var pushMilestoneProgress: Boolean,
    var pushDocumentUploadNotification: Boolean,
    val serviceContactGuid: String,
    val servicerContactID: String,
    val companyName: String?,
    val canBeEditedByOtherPersonas: Boolean,
    val partnerCanCobrand: Boolean,
    val invitePending: Boolean
)
