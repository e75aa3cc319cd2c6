package app.prospect

import app.contacts.profile.LoProfile

/**
 * defaultCode, visible and allowCreatePartnerLinks keep their defaults of "", true and false.
 */
fun LoProfile.toProfile() = Profile(
    guid = contactId.guid,
    id = contactId.id,
    title = title,
    headerImgUrl = headerImgUrl,
    firstName = firstName,
    lastName = lastName,
    email = email,
    phone = phone,
    profileImgUrl = profileImgUrl,
    shortUrl = shortUrl,
)
