package app.profile

import app.contact3.PartnerContact
import app.contact3.TeamMemberContact
import app.graphql.fragments.EhLogosFragment
import app.graphql.fragments.LOProfileTeamMemberFragment
import app.graphql.fragments.LoProfileFragment
import app.graphql.fragments.PartnerFragment
import app.graphql.fragments.StateLicenseFragment
import app.graphql.queries.GetLOProfileQuery
import app.graphql.queries.GetPublicLOProfileQuery

/**
 * Missing strings become empty. The notification flags and partnerCanCobrand default to true when
 * absent, while primaryContact and invitePending default to false. showInContactPage is always
 * true here.
 */
fun PartnerFragment.toPlayerProfile(): PartnerContact {
    return PartnerContact(
        id = guid,
        entityId = id,
        companyName = servicerProfile?.effectiveCompanyName ?: "",
        title = title ?: "",
        name = name ?: "",
        lastName = lastName ?: "",
        phone = phone ?: "",
        unformattedPhone = unformattedPhone ?: "",
        officePhone = unformattedOfficePhone ?: "",
        unformattedOfficePhone = unformattedOfficePhone ?: "",
        email = email ?: "",
        website = website ?: "",
        bio = bio ?: "",
        nmlsNumber = license ?: "",
        headshotPath = profileImgUrl ?: "",
        headerImgPath = headerImgUrl ?: "",
        address1 = street1 ?: "",
        address2 = street2 ?: "",
        city = city ?: "",
        state = state ?: "",
        zipCode = zip ?: "",
        isPrimaryPartner = primaryContact ?: false,
        showInContactPage = true,
        servicerCode = servicerActivationCode?.shortUrl ?: "",
        playerId = servicerActivationCode?.id ?: "",
        formattedAddress = formattedAddress ?: "",
        enrollmentStatus = enrollmentStatus ?: "",
        sendInstallNotifications = sendInstallNotifications ?: true,
        emailMilestoneProgress = emailMilestoneProgress ?: true,
        pushMilestoneProgress = pushMilestoneProgress ?: true,
        pushDocumentUploadNotification = pushDocumentUploadNotification ?: true,
        serviceContactGuid = servicerProfile?.guid ?: "",
        servicerContactId = servicerProfile?.id ?: "",
        canBeEditedByOtherPersonas = canBeEditedByOtherPersonas,
        partnerCanCobrand = partnerCanCobrand ?: true,
        invitePending = invitePending ?: false)
}

/**
 * playerVisible reads featureSetting without a null check, so the fragment must always carry it.
 */
fun LOProfileTeamMemberFragment.toMatchInfo(): TeamMemberContact {
    return TeamMemberContact(
        id = guid,
        entityId = id,
        name = name ?: "",
        lastName = lastName ?: "",
        phone = unformattedPhone ?: "",
        roleTypeFormatted = roleTypeFormatted ?: "",
        roleType = roleType ?: "",
        fullName = fullName ?: "",
        email = email ?: "",
        headshotPath = presignedProfileUrl ?: "",
        playerVisible = featureSetting.enabled)
}

/**
 * Both id and entityId take the same id. Unlike the other fields, appHomepageImg keeps null when
 * the logo URL is missing.
 */
fun GetPublicLOProfileQuery.ServicerProfile.toSacDetailsFromDto(): LOProfile {
    return LOProfile(
        id = id,
        entityId = id,
        headshotPath = presignedProfileUrl ?: "",
        name = name ?: "",
        lastName = lastName ?: "",
        phone = unformattedPhone ?: "",
        officePhone = officeUnformattedPhone ?: "",
        title = title ?: "",
        email = email ?: "",
        website = website ?: "",
        nmlsNumber = license ?: "",
        address = effectiveCompanyAddress ?: "",
        state = state ?: "",
        appHomepageImg = effectiveCompanyLogoUrl,
        termsLink = effectiveTermsOfUseLink ?: "",
        consumerAccessLink = consumerAccessLink ?: "",
        shortUrl = shortUrl ?: "",
        memberLogos = effectiveEhLogos?.mapNotNull { it?.ehLogosFragment?.toMemberRef() } ?: emptyList(),
        loLicenses = stateLics?.mapNotNull { it?.toNameRef() } ?: emptyList(),
        companyName = effectiveCompanyName ?: "",
        companyNmls = effectiveCompanyNmls ?: "",
        sacId = defaultSacId ?: "")

}

/**
 * Never returns null. A missing publicData or servicerProfile gives a profile with an empty id, so
 * callers test the id instead of null.
 */
fun GetPublicLOProfileQuery.Data.toSacDetailsOrEmpty(): LOProfile {
    return publicData?.servicerProfile?.toSacDetailsFromDto() ?: LOProfile(id = "")

}

/**
 * Each elvis returns null from the whole function, so a logo lacking a name or icon URL is dropped
 * by the caller's mapNotNull.
 */
fun EhLogosFragment.toMemberRef(): EhLogo? {
    return EhLogo(name = name ?: return null, imgUrl = iconUrl ?: return null)
}

/**
 * A license lacking a state name or value yields null and is dropped by mapNotNull.
 */
fun GetPublicLOProfileQuery.StateLic.toNameRef(): LOLicense? {
    return LOLicense(stateName = stateLicense.stateLicense ?: return null, `val` = stateLicenseVal ?: return null)
}

fun StateLicenseFragment.toRef(): LOLicense? {
    return LOLicense(stateName = stateLicense.stateLicense ?: return null, `val` = stateLicenseVal ?: return null)
}

/**
 * hasEducation and displayShareButton default to true when absent, and the other feature flags
 * default to false. companyName tries effectiveCompanyName, then the company's name, then an empty
 * string.
 */
fun LoProfileFragment.toTeamProfile(partnerContact: PartnerContact?, teamMembers: List<TeamMemberContact>): LOProfile {
    return LOProfile(
        id = guid,
        entityId = profileId,
        headshotPath = presignedProfileUrl ?: "",
        name = name ?: "",
        lastName = lastName ?: "",
        phone = unformattedPhone ?: "",
        officePhone = officeUnformattedPhone ?: "",
        title = title ?: "",
        email = email ?: "",
        website = website ?: "",
        nmlsNumber = license ?: "",
        address = formattedAddress ?: "",
        state = state ?: "",
        bio = effectiveBio?.bio ?: "",
        headerImgPath = headerImgUrl ?: "",
        appHomepageImg = appHomepageLogoUrl,
        hasCalc = hasCalculator ?: false,
        hasEducation = hasEducation ?: true,
        hasScanner = hasScanner ?: false,
        hasMyloan = hasMyloan ?: false,
        displayShareButton = displayShareButton ?: true,
        hasCoBrand = hasCobrand ?: false,
        companyHasDataSale = companyHasDataSale ?: false,
        shortUrl = defaultCode?.shortUrl ?: "",
        educationDisclaimer = educationDisclaimer ?: "",
        privacyPolicyLink = privacyPolicyLink ?: "",
        termsLink = effectiveTermsOfUseLink ?: "",
        consumerAccessLink = consumerAccessLink ?: "",
        copyright = copyright ?: "",
        memberLogos = effectiveEhLogos?.mapNotNull { it?.ehLogosFragment?.toMemberRef() } ?: emptyList(),
        loLicenses = stateLics?.mapNotNull { it.stateLicenseFragment.toRef() } ?: emptyList(),
        // Licenses of the branch, else of the region, else of the company
        branchLicenses = when {
            // The choice checks the raw list. A non-empty branch list whose entries all map to
            // null gives an empty result and does not fall back to the region.
            !branch?.stateLics.isNullOrEmpty() -> branch?.stateLics?.mapNotNull { it.stateLicenseFragment.toRef() } ?: emptyList()
            !region?.stateLics.isNullOrEmpty() -> region?.stateLics?.mapNotNull { it.stateLicenseFragment.toRef() } ?: emptyList()
            !company?.stateLics.isNullOrEmpty() -> company?.stateLics?.mapNotNull { it.stateLicenseFragment.toRef() } ?: emptyList()
            else -> emptyList()
        },
        player = partnerContact,
        companyName = effectiveCompanyName ?: company?.name ?: "",
        companyId = company?.guid ?: "",
        companyNmls = effectiveCompanyNmls ?: "",
        sacId = defaultCode?.id ?: "",
        teamMemberContacts = teamMembers)
}

/**
 * Returns null when appUser, its servicerProfile or the fragment is missing. The team list holds
 * at most one member, and is empty when teamMembers is absent.
 */
fun GetLOProfileQuery.Data.toSacDetails(): LOProfile? {
    return appUser?.servicerProfile?.loProfileFragment?.toTeamProfile(appUser?.partner?.partnerFragment?.toPlayerProfile(), listOfNotNull(servicerActivationCode?.teamMembers?.loProfileTeamMemberFragment?.toMatchInfo()))
}
