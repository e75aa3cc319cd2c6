package app.contacts.cards

import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.TeamMemberContact
import app.graphql.fragments.LOProfileTeamMemberFragment
import app.loan.graphql.PartnerFragment

/**
 * Null text fields become empty strings, so callers never see null text.
 */
fun LOProfileTeamMemberFragment.toTeamMemberContact() = TeamMemberContact(
    contactId = ContactId(
        contactType = ContactType.TEAM_MEMBER,
        guid = guid,
        id = id
    ),
    photoUrl = presignedProfileUrl.orEmpty(),
    firstName = name.orEmpty(),
    lastName = lastName.orEmpty(),
    fullName = fullName.orEmpty(),
    phone = unformattedPhone.orEmpty(),
    roleType = roleTypeFormatted.orEmpty(),
    roleTypeFormatted = roleType.orEmpty(),
    email = email.orEmpty(),
    allowTextOption = featureSetting.allowTextOption
)

/**
 * Null text becomes "". Missing notification and cobrand flags default to true. Missing
 * primaryContact and invitePending default to false. excludeTeamMember is always true.
 */
fun PartnerFragment.toPartnerContact() = PartnerContact(
    contactId = ContactId(
        contactType = ContactType.PARTNER,
        guid = guid,
        id = id
    ),
    photoUrl = profileImgUrl.orEmpty(),
    firstName = name.orEmpty(),
    lastName = lastName.orEmpty(),
    email = email.orEmpty(),
    position = title.orEmpty(),
    number = phone.orEmpty(),
    unformattedPhone = unformattedPhone.orEmpty(),
    unformattedOfficePhone = unformattedOfficePhone.orEmpty(),
    phone2 = unformattedOfficePhone.orEmpty(),
    website = website.orEmpty(),
    bio = bio.orEmpty(),
    nmls = license.orEmpty(),
    coverPhotoUrl = headerImgUrl.orEmpty(),
    address1 = street1.orEmpty(),
    address2 = street2.orEmpty(),
    address3 = city.orEmpty(),
    state = state.orEmpty(),
    zip = zip.orEmpty(),
    primaryContact = primaryContact ?: false,
    excludeTeamMember = true,
    servicerActivationCode = servicerActivationCode?.shortUrl.orEmpty(),
    servicerActivationCodeId = servicerActivationCode?.id.orEmpty(),
    formattedAddress = formattedAddress.orEmpty(),
    enrollmentStatus = enrollmentStatus.orEmpty(),
    sendInstallNotifications = sendInstallNotifications ?: true,
    emailMilestoneProgress = emailMilestoneProgress ?: true,
    pushMilestoneProgress = pushMilestoneProgress ?: true,
    pushDocumentUploadNotification = pushDocumentUploadNotification ?: true,
    servicerContactId = ContactId(
        contactType = ContactType.SERVICER,
        guid = servicerProfile?.guid.orEmpty(),
        id = servicerProfile?.id.orEmpty()
    ),
    servicerCompanyName = servicerProfile?.effectiveCompanyName.orEmpty(),
    canBeEditedByOtherPersonas = canBeEditedByOtherPersonas,
    canCobrand = partnerCanCobrand ?: true,
    invitePending = invitePending ?: false
)
