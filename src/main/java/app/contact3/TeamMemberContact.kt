/*
 * Holds a team member's contact profile as a read-only data class whose only required argument is
 * contactGuid.
 */
package app.contact3

/**
 * contactID defaults to contactGuid, so TeamMemberContact("g") has contactID "g". allowTextOption
 * is the one Boolean defaulting to true, while isPrimaryContact and displayShareButton default to
 * false.
 */
data class TeamMemberContact(
    val contactGuid: String,
    val contactID: String = contactGuid,
    val profileImgUrl: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val unformattedPhone: String = "",
    val title: String = "",
    val unformattedRole: String = "",
    val name: String = "",
    val email: String = "",
    val lastActivity: String = "",
    val bio: String = "",
    val website: String = "",
    val fullAddress: String = "",
    val unformattedOfficePhone: String = "",
    val license: String = "",
    val headerImgUrl: String = "",
    val isPrimaryContact: Boolean = false,
    val enrollmentStatus: String = "",
    val displayShareButton: Boolean = false,
    val shortUrl: String = "",
    val allowTextOption: Boolean = true,
)
