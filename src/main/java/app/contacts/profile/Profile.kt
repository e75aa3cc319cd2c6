package app.contacts.profile

import app.contacts.model.ContactId

/**
 * A person whose profile card the app shows and shares: the loan officer's own profile
 * (LoProfile), a partner, a team member or a servicer contact. Holds only what the profile
 * screens, cards and the share flow read.
 */
interface Profile {
    val contactId: ContactId
    val profileImgUrl: String
    val firstName: String
    val lastName: String
    val title: String
    val email: String
    val phone: String
    val formattedPhone: String
    val formattedOfficePhone: String
    val website: String
    val license: String
    val fullAddress: String
    val bio: String
    val headerImgUrl: String
    val shortUrl: String
    val displayShareButton: Boolean

    /** A profile without a partner of its own stands alone; LoProfile works it out from its partner. */
    val isStandalone: Boolean get() = true

    /** Trimmed, so a missing part leaves no stray space. */
    val fullName: String get() = "$firstName $lastName".trim()

    val displayName: String get() = fullName
}
