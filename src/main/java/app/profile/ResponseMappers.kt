/*
 * Converts GraphQL fragments and query results into the app's PartnerContact, TeamMemberContact,
 * LOProfile, EhLogo and LOLicense models. The mappers turn missing strings into empty strings and
 * missing flags into fixed defaults, so the models carry few nulls. The profile mappers call the
 * small logo and license converters. Those converters return null for incomplete entries, and
 * mapNotNull then drops them. toSacDetails and toSacDetailsOrEmpty take a query's Data and are the
 * points where query results enter these mappers.
 */
package app.profile

import app.contact3.PartnerContact
import app.contact3.TeamMemberContact
import app.graphql.fragments.EhLogosFragment
import app.graphql.fragments.LOProfileTeamMemberFragment
import app.graphql.fragments.LoProfileFragment
import app.loan.graphql.PartnerFragment
import app.graphql.fragments.StateLicenseFragment
import app.graphql.queries.GetLOProfileQuery
import app.graphql.queries.GetPublicLOProfileQuery

/**
 * Missing strings become empty. The notification flags and partnerCanCobrand default to true when
 * absent, while primaryContact and invitePending default to false. displayShareButton is always
 * true here.
 */
fun PartnerFragment.toPlayerProfile(): PartnerContact {
    // guid, id and canBeEditedByOtherPersonas pass through with no fallback. The servicer profile
    // supplies companyName, serviceContactGuid and servicerContactID, and each of these is empty
    // when servicerProfile is null.
    return PartnerContact(
        contactGuid = guid,
        contactID = id,
        companyName = servicerProfile?.effectiveCompanyName ?: "",
        title = title ?: "",
        firstName = name ?: "",
        lastName = lastName ?: "",
        serverFormattedPhone = phone ?: "",
        unformattedPhone = unformattedPhone ?: "",
        serverFormattedOfficePhone = unformattedOfficePhone ?: "",
        unformattedOfficePhone = unformattedOfficePhone ?: "",
        email = email ?: "",
        website = website ?: "",
        bio = bio ?: "",
        license = license ?: "",
        profileImgUrl = profileImgUrl ?: "",
        headerImgUrl = headerImgUrl ?: "",
        street1 = street1 ?: "",
        street2 = street2 ?: "",
        city = city ?: "",
        state = state ?: "",
        zip = zip ?: "",
        isPrimaryContact = primaryContact ?: false,
        displayShareButton = true,
        shortUrl = servicerActivationCode?.shortUrl ?: "",
        sacID = servicerActivationCode?.id ?: "",
        fullAddress = formattedAddress ?: "",
        enrollmentStatus = enrollmentStatus ?: "",
        sendInstallNotifications = sendInstallNotifications ?: true,
        emailMilestoneProgress = emailMilestoneProgress ?: true,
        pushMilestoneProgress = pushMilestoneProgress ?: true,
        pushDocumentUploadNotification = pushDocumentUploadNotification ?: true,
        serviceContactGuid = servicerProfile?.guid ?: "",
        servicerContactID = servicerProfile?.id ?: "",
        canBeEditedByOtherPersonas = canBeEditedByOtherPersonas,
        partnerCanCobrand = partnerCanCobrand ?: true,
        invitePending = invitePending ?: false)
}

/**
 * allowTextOption reads featureSetting without a null check, so the fragment must always carry it.
 */
fun LOProfileTeamMemberFragment.toMatchInfo(): TeamMemberContact {
    // title takes the formatted role while unformattedRole keeps the raw roleType. name comes from
    // fullName rather than from joining the first and last names, and each missing string becomes
    // empty.
    return TeamMemberContact(
        contactGuid = guid,
        contactID = id,
        firstName = name ?: "",
        lastName = lastName ?: "",
        unformattedPhone = unformattedPhone ?: "",
        title = roleTypeFormatted ?: "",
        unformattedRole = roleType ?: "",
        name = fullName ?: "",
        email = email ?: "",
        profileImgUrl = presignedProfileUrl ?: "",
        allowTextOption = featureSetting.allow_texting_on_team_member_contact_page)
}

/**
 * Both contactGuid and contactID take the same id. Unlike the other fields, appHomepageLogoUrl keeps null when
 * the logo URL is missing.
 */
fun GetPublicLOProfileQuery.Servicer_profile.toSacDetailsFromDto(): LOProfile {
    // Null entries are dropped from the logo and license lists, as is any entry its converter
    // rejects. An absent list and a list of only incomplete entries therefore both end up empty.
    return LOProfile(
        contactGuid = id,
        contactID = id,
        profileImgUrl = presigned_profile_url ?: "",
        unformattedServicerName = name ?: "",
        unformattedServicerLastName = last_name ?: "",
        unformattedPhone = unformatted_phone ?: "",
        unformattedOfficePhone = office_unformatted_phone ?: "",
        title = title ?: "",
        email = email ?: "",
        website = website ?: "",
        license = license ?: "",
        fullAddress = effective_company_address ?: "",
        state = state ?: "",
        appHomepageLogoUrl = effective_company_logo_url,
        termsOfUseLink = effective_terms_of_use_link ?: "",
        consumerAccessLink = consumer_access_link ?: "",
        shortUrl = short_url ?: "",
        ehLogos = effectiveEhLogos?.mapNotNull { it?.ehLogosFragment?.toMemberRef() } ?: emptyList(),
        loLicenses = state_lics?.mapNotNull { it?.toNameRef() } ?: emptyList(),
        companyName = effective_company_name ?: "",
        companyNMLS = effective_company_nmls ?: "",
        sacID = default_sac_id ?: "")

}

/**
 * When public or its servicer_profile is missing, this still returns a profile, built with
 * contactGuid set to empty and every other parameter left at its default, so the result is never
 * null.
 */
fun GetPublicLOProfileQuery.Data.toSacDetailsOrEmpty(): LOProfile {
    return `public`?.servicer_profile?.toSacDetailsFromDto() ?: LOProfile(contactGuid = "")

}

fun EhLogosFragment.toMemberRef(): EhLogo? {
    // Each elvis return leaves the whole function, so no EhLogo is built with a missing part. A
    // name with a null iconUrl yields null, which the mapNotNull callers then skip.
    return EhLogo(logoType = name ?: return null, iconUrl = iconUrl ?: return null)
}

fun GetPublicLOProfileQuery.State_lic.toNameRef(): LOLicense? {
    // Works the same way: the state comes from the nested state_license and the value from
    // state_license_val, and null in either makes the entry null.
    return LOLicense(stateName = state_license.state ?: return null, stateLicense = state_license_val ?: return null)
}

fun StateLicenseFragment.toRef(): LOLicense? {
    // The fragment form used by toTeamProfile; it returns null unless both the state and the
    // license value are present.
    return LOLicense(stateName = stateLicense.state ?: return null, stateLicense = stateLicenseVal ?: return null)
}

/**
 * Beyond toSacDetailsFromDto's fields, this also fills bio, header image, feature flags and
 * company data, and attaches the given partner and team members as passed. hasEducation and
 * displayShareButton default to true when absent, the other flags to false. companyName falls back
 * from effectiveCompanyName to the company's name, then to empty.
 */
fun LoProfileFragment.toTeamProfile(partnerContact: PartnerContact?, teamMembers: List<TeamMemberContact>): LOProfile {
    return LOProfile(
        contactGuid = guid,
        contactID = profileId,
        profileImgUrl = presignedProfileUrl ?: "",
        unformattedServicerName = name ?: "",
        unformattedServicerLastName = lastName ?: "",
        unformattedPhone = unformattedPhone ?: "",
        unformattedOfficePhone = officeUnformattedPhone ?: "",
        title = title ?: "",
        email = email ?: "",
        website = website ?: "",
        license = license ?: "",
        fullAddress = formattedAddress ?: "",
        state = state ?: "",
        bio = effectiveBio?.bio ?: "",
        headerImgUrl = headerImgUrl ?: "",
        appHomepageLogoUrl = appHomepageLogoUrl,
        hasCalculator = hasCalculator ?: false,
        hasEducation = hasEducation ?: true,
        hasScanner = hasScanner ?: false,
        hasMyLoan = hasMyloan ?: false,
        displayShareButton = displayShareButton ?: true,
        hasCobrandPermission = hasCobrand ?: false,
        companyHasDataSale = companyHasDataSale ?: false,
        shortUrl = defaultCode?.shortUrl ?: "",
        unformattedEducationDisclaimer = educationDisclaimer ?: "",
        privacyPolicyLink = privacyPolicyLink ?: "",
        termsOfUseLink = effectiveTermsOfUseLink ?: "",
        consumerAccessLink = consumerAccessLink ?: "",
        copyright = copyright ?: "",
        ehLogos = effectiveEhLogos?.mapNotNull { it?.ehLogosFragment?.toMemberRef() } ?: emptyList(),
        loLicenses = stateLics?.mapNotNull { it.stateLicenseFragment.toRef() } ?: emptyList(),
        // Licenses of the branch, else of the region, else of the company
        companyLicenses = when {
            // A level is chosen by having a non-empty list before conversion. If the branch has
            // two licenses that both lack a state, the result is empty and region and company are
            // not consulted. A branch with an empty list falls through to the region.
            !branch?.stateLics.isNullOrEmpty() -> branch?.stateLics?.mapNotNull { it.stateLicenseFragment.toRef() } ?: emptyList()
            !region?.stateLics.isNullOrEmpty() -> region?.stateLics?.mapNotNull { it.stateLicenseFragment.toRef() } ?: emptyList()
            !company?.stateLics.isNullOrEmpty() -> company?.stateLics?.mapNotNull { it.stateLicenseFragment.toRef() } ?: emptyList()
            else -> emptyList()
        },
        partner = partnerContact,
        companyName = effectiveCompanyName ?: company?.name ?: "",
        companyGuid = company?.guid ?: "",
        companyNMLS = effectiveCompanyNmls ?: "",
        sacID = defaultCode?.id ?: "",
        teamMembers = teamMembers)
}

/**
 * Returns null when the activation code, its servicer profile or its fragment is missing, while
 * the partner may be null. teamMembers holds at most one entry, because appUser.teamMembers is a
 * single fragment passed through listOfNotNull.
 */
fun GetLOProfileQuery.Data.toSacDetails(): LOProfile? {
    return servicerActivationCode?.servicerProfile?.loProfileFragment?.toTeamProfile(servicerActivationCode?.partner?.partnerFragment?.toPlayerProfile(), listOfNotNull(appUser?.teamMembers?.loProfileTeamMemberFragment?.toMatchInfo()))
}
