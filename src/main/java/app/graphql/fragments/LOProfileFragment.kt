/*
 * Holds one profile as a nested, immutable value: contact and branding fields, feature flags,
 * links, and nested licence, logo, region, branch, company and default-code types. Almost every
 * field is nullable, so each reader must handle null. Only guid, profileId, Company.name,
 * DefaultCode.id and the __typename/fragment pairs inside list items are non-null.
 */
package app.graphql.fragments

/**
 * The Boolean? flags have three states, so a null flag is not the same as false. In
 * effectiveEhLogos both the list and its items may be null, while stateLics items are non-null.
 */
data class LoProfileFragment(
    val guid: String,
    val profileId: String,
    val presignedProfileUrl: String?,
    val name: String?,
    val lastName: String?,
    val unformattedPhone: String?,
    val officeUnformattedPhone: String?,
    val title: String?,
    val email: String?,
    val website: String?,
    val license: String?,
    val formattedAddress: String?,
    val state: String?,
    val effectiveBio: EffectiveBio?,
    val headerImgUrl: String?,
    val appHomepageLogoUrl: String?,
    val hasCalculator: Boolean?,
    val hasEducation: Boolean?,
    val hasScanner: Boolean?,
    val hasMyloan: Boolean?,
    val displayShareButton: Boolean?,
    val hasCobrand: Boolean?,
    val companyHasDataSale: Boolean?,
    val educationDisclaimer: String?,
    val privacyPolicyLink: String?,
    val effectiveTermsOfUseLink: String?,
    val consumerAccessLink: String?,
    val copyright: String?,
    val effectiveCompanyName: String?,
    val effectiveCompanyNmls: String?,
    val effectiveEhLogos: List<EffectiveEhLogo?>?,
    val stateLics: List<StateLic>?,
    val region: Region?,
    val branch: Branch?,
    val company: Company?,
    val defaultCode: DefaultCode?

) {
    /**
     * Wrapping bio lets a missing effectiveBio object be told apart from a present object whose
     * bio is null.
     */
    data class EffectiveBio(
        val bio: String?
    )

    /**
     * StateLicOne, StateLicTwo, StateLicThree and StateLic have the same shape: a __typename plus a
     * StateLicenseFragment.
     */
    data class StateLicOne(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment
    )

    data class StateLicTwo(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment
    )

    /**
     * Generated equals checks the class, so a StateLicOne never equals a StateLicTwo or
     * StateLicThree, even with identical values.
     */
    data class StateLicThree(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment

    )

    /**
     * Region, Branch and Company each hold their own state_lics, separate from the top-level list.
     */
    data class Region(
        val stateLics: List<StateLicOne>?,
    )

    data class Branch(
        val stateLics: List<StateLicTwo>?,
    )

    /**
     * A Company always has a name, but its guid may be absent.
     */
    data class Company(
        val name: String,
        val guid: String?,
        val stateLics: List<StateLicThree>?,
    )

    /**
     * A present DefaultCode always carries an id, while shortUrl may be null.
     */
    data class DefaultCode(
        val shortUrl: String?,
        val id: String
    )

    data class EffectiveEhLogo(
        val __typename: String,
        val ehLogosFragment: EhLogosFragment
    )
    /**
     * Item type of the top-level stateLics list, kept apart from the Region, Branch and Company
     * item types.
     */
    data class StateLic(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment
    )
}
