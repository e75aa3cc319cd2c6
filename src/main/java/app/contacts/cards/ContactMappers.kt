/*
 * Converts GraphQL team member and partner fragments into the app's contact models, tagging each
 * ContactId with the matching ContactType. Nullable text fields become empty strings, so the
 * models never hold null text. Missing optional flags get fixed defaults.
 */
package app.contacts.cards

import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.TeamMemberContact
import app.graphql.fragments.LOProfileTeamMemberFragment
import app.loan.graphql.PartnerFragment

/**
 * The contact id carries both guid and id from the fragment. allowTextOption is copied straight
 * from the fragment's feature setting, with no default applied.
 */
fun LOProfileTeamMemberFragment.toTeamMemberContact() = TeamMemberContact(
    contactID = ContactId(
        contactType = ContactType.TEAM_MEMBER,
        guid = guid,
        id = id
    ),
    profileImgUrl = presignedProfileUrl.orEmpty(),
    firstName = name.orEmpty(),
    lastName = lastName.orEmpty(),
    name = fullName.orEmpty(),
    unformattedPhone = unformattedPhone.orEmpty(),
    title = roleTypeFormatted.orEmpty(),
    unformattedRole = roleType.orEmpty(),
    email = email.orEmpty(),
    allowTextOption = featureSetting.allow_texting_on_team_member_contact_page
)

/**
 * Missing notification flags and partnerCanCobrand default to true, while primaryContact and
 * invitePending default to false. excludeTeamMember is always true for partners. A SERVICER
 * ContactId is always built: when servicerProfile is null, its guid and id are empty strings.
 * Callers therefore have to check for a blank guid, not null, to detect that no servicer is
 * present.
 */
fun PartnerFragment.toPartnerContact() = PartnerContact(
    contactID = ContactId(
        contactType = ContactType.PARTNER,
        guid = guid,
        id = id
    ),
    profileImgUrl = profileImgUrl.orEmpty(),
    firstName = name.orEmpty(),
    lastName = lastName.orEmpty(),
    email = email.orEmpty(),
    title = title.orEmpty(),
    serverFormattedPhone = phone.orEmpty(),
    unformattedPhone = unformattedPhone.orEmpty(),
    unformattedOfficePhone = unformattedOfficePhone.orEmpty(),
    serverFormattedOfficePhone = unformattedOfficePhone.orEmpty(),
    website = website.orEmpty(),
    bio = bio.orEmpty(),
    license = license.orEmpty(),
    headerImgUrl = headerImgUrl.orEmpty(),
    street1 = street1.orEmpty(),
    street2 = street2.orEmpty(),
    city = city.orEmpty(),
    state = state.orEmpty(),
    zip = zip.orEmpty(),
    isPrimaryContact = primaryContact ?: false,
    excludeTeamMember = true,
    shortUrl = servicerActivationCode?.shortUrl.orEmpty(),
    sacID = servicerActivationCode?.id.orEmpty(),
    fullAddress = formattedAddress.orEmpty(),
    enrollmentStatus = enrollmentStatus.orEmpty(),
    sendInstallNotifications = sendInstallNotifications ?: true,
    emailMilestoneProgress = emailMilestoneProgress ?: true,
    pushMilestoneProgress = pushMilestoneProgress ?: true,
    pushDocumentUploadNotification = pushDocumentUploadNotification ?: true,
    servicer = ContactId(
        contactType = ContactType.SERVICER,
        guid = servicerProfile?.guid.orEmpty(),
        id = servicerProfile?.id.orEmpty()
    ),
    companyName = servicerProfile?.effectiveCompanyName.orEmpty(),
    canBeEditedByOtherPersonas = canBeEditedByOtherPersonas,
    partnerCanCobrand = partnerCanCobrand ?: true,
    invitePending = invitePending ?: false
)
