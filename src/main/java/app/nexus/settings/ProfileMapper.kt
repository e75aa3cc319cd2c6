/*
 * Converts the nullable LOProfile model into LoProfile by copying its fields one to one and
 * rebuilding the nested logos, licenses, partner and team members as their contact-model types.
 * Each contact gets a ContactId typed as SERVICER, PARTNER or TEAM_MEMBER, built from its own guid
 * and id. The partner also carries the servicer id of the profile that owns it. Two RxJava helpers
 * follow: one turns an emitter block into a Maybe that runs on the IO scheduler and delivers on
 * the main thread, and the other lifts a nullable value into a Maybe.
 */
package app.nexus.settings

import app.contact3.PartnerContact as LOPartner
import app.contact3.TeamMemberContact as LOTeamMember
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.model.PartnerContact
import app.contacts.model.TeamMemberContact
import app.contacts.profile.EhLogo
import app.contacts.profile.LOLicense
import app.contacts.profile.LoProfile
import app.profile.LOProfile
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A null receiver maps to null. Otherwise every list is mapped element by element, so an empty
 * list stays empty.
 */
@Suppress("ReturnCount")
fun LOProfile?.toProfile(): LoProfile? {
    if (this == null) return null

    // This servicer id is built once and passed to the partner as its servicer, so the partner
    // points back to this profile.
    val contactId = ContactId(ContactType.SERVICER, contactGuid, contactID)
    // A null partner gives a null partner, and mapNotNull drops null team members instead of
    // failing the whole profile.
    return LoProfile(
        contactId = contactId,
        profileImgUrl = profileImgUrl,
        unformattedServicerName = unformattedServicerName,
        unformattedServicerLastName = unformattedServicerLastName,
        unformattedPhone = unformattedPhone,
        unformattedOfficePhone = unformattedOfficePhone,
        title = title,
        email = email,
        website = website,
        license = license,
        fullAddress = fullAddress,
        state = state,
        bio = bio,
        headerImgUrl = headerImgUrl,
        appHomepageLogoUrl = appHomepageLogoUrl,
        hasCalculator = hasCalculator,
        hasEducation = hasEducation,
        hasScanner = hasScanner,
        hasMyLoan = hasMyLoan,
        hasMultiLoanAndMultiDoc = hasMultiLoanAndMultiDoc,
        displayShareButton = displayShareButton,
        hasCobrandPermission = hasCobrandPermission,
        companyHasDataSale = companyHasDataSale,
        shortUrl = shortUrl,
        unformattedEducationDisclaimer = unformattedEducationDisclaimer,
        privacyPolicyLink = privacyPolicyLink,
        termsOfUseLink = termsOfUseLink,
        consumerAccessLink = consumerAccessLink,
        copyright = copyright,
        ehLogos = ehLogos.map {
            // Copies only logoType and iconUrl into the EhLogo type.
            EhLogo(
                logoType = it.logoType,
                iconUrl = it.iconUrl
            )
        },
        loLicenses = loLicenses.map {
            // Both license lists map to the same LOLicense type, copying only stateName and
            // stateLicense.
            LOLicense(
                stateName = it.stateName,
                stateLicense = it.stateLicense
            )
        },
        companyLicenses = companyLicenses.map {
            LOLicense(
                stateName = it.stateName,
                stateLicense = it.stateLicense
            )
        },
        partner = partner.toPartner(contactId),
        companyName = companyName,
        companyGuid = companyGuid,
        companyNMLS = companyNMLS,
        sacId = sacID,
        teamMembers = teamMembers.mapNotNull { it.toTeamMember() }
    )
}

/**
 * The partner gets its own PARTNER id. The owning servicer's id is passed in separately and stored
 * as servicer.
 */
@Suppress("ReturnCount")
private fun LOPartner?.toPartner(servicerContactId: ContactId): PartnerContact? {
    if (this == null) return null

    // Built from the partner's own guid and id, distinct from the servicer id passed in.
    val contactId = ContactId(ContactType.PARTNER, contactGuid, contactID)
    return PartnerContact(
        contactID = contactId,
        profileImgUrl = profileImgUrl,
        firstName = firstName,
        lastName = lastName,
        email = email,
        title = title,
        serverFormattedPhone = serverFormattedPhone,
        unformattedPhone = unformattedPhone,
        serverFormattedOfficePhone = serverFormattedOfficePhone,
        unformattedOfficePhone = unformattedOfficePhone,
        website = website,
        bio = bio,
        license = license,
        headerImgUrl = headerImgUrl,
        street1 = street1,
        street2 = street2,
        city = city,
        state = state,
        zip = zip,
        isPrimaryContact = isPrimaryContact,
        displayShareButton = displayShareButton,
        shortUrl = shortUrl,
        sacID = sacID,
        fullAddress = fullAddress,
        enrollmentStatus = enrollmentStatus,
        sendInstallNotifications = sendInstallNotifications,
        emailMilestoneProgress = emailMilestoneProgress,
        pushMilestoneProgress = pushMilestoneProgress,
        pushDocumentUploadNotification = pushDocumentUploadNotification,
        servicer = servicerContactId,
        companyName = companyName,
        canBeEditedByOtherPersonas = canBeEditedByOtherPersonas,
        partnerCanCobrand = partnerCanCobrand,
        invitePending = invitePending
    )
}

@Suppress("ReturnCount")
private fun LOTeamMember?.toTeamMember(): TeamMemberContact? {
    // A null entry returns null, so the mapNotNull in toProfile skips it.
    if (this == null) return null

    val contactId = ContactId(ContactType.TEAM_MEMBER, contactGuid, contactID)
    return TeamMemberContact(
        contactID = contactId,
        profileImgUrl = profileImgUrl,
        firstName = firstName,
        lastName = lastName,
        bio = bio,
        title = title,
        unformattedPhone = unformattedPhone,
        unformattedRole = unformattedRole,
        name = name,
        email = email,
        lastActivity = lastActivity,
        allowTextOption = allowTextOption
    )
}

/**
 * The block runs once per subscription on an IO thread and must itself call onSuccess, onComplete
 * or onError, or the Maybe never ends. Downstream observers then receive the result on the Android
 * main thread.
 */
fun ((MaybeEmitter<Any>) -> Unit).createMaybe(): Maybe<Any> =
    Maybe.create { emitter ->
        this(emitter)
    }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

/**
 * For example, "a".toMaybe() emits "a" and completes, while a null receiver completes with no
 * value.
 */
fun <T : Any> T?.toMaybe(): Maybe<T> = if (this == null) Maybe.empty() else Maybe.just(this)
