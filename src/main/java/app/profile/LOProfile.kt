/*
 * Gathers the values for one profile into a data class: contact and company strings, feature
 * flags, license and logo lists, an optional partner and team members. Only contactGuid must be
 * given; every other property has a default, and four are var so they can be reassigned after
 * construction.
 */
package app.profile

import app.contact3.PartnerContact
import app.contact3.TeamMemberContact

/**
 * contactID defaults to the contactGuid passed in, so LOProfile("g1") has contactID "g1". equals
 * and hashCode cover the var properties too, so reassigning one changes both results.
 */
data class LOProfile(
    val contactGuid: String,
    val contactID: String = contactGuid,
    val profileImgUrl: String = "",
    val unformattedServicerName: String = "",
    val unformattedServicerLastName: String = "",
    val unformattedPhone: String = "",
    val unformattedOfficePhone: String = "",
    val title: String = "",
    val email: String = "",
    val website: String = "",
    val license: String = "",
    val fullAddress: String = "",
    val state: String = "",
    val bio: String = "",
    val headerImgUrl: String = "",
    var appHomepageLogoUrl: String? = null,
    val hasCalculator: Boolean = false,
    val hasEducation: Boolean = true,
    val hasScanner: Boolean = false,
    val hasMyLoan: Boolean = false,
    val hasMultiLoanAndMultiDoc: Boolean = true,
    val displayShareButton: Boolean = true,
    val hasCobrandPermission: Boolean = false,
    val companyHasDataSale: Boolean = false,
    val shortUrl: String = "",
    val unformattedEducationDisclaimer: String = "",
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
    var sacID: String = "",
    var teamMembers: List<TeamMemberContact> = listOf()
)
