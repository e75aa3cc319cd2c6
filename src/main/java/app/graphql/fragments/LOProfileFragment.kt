package app.graphql.fragments

/**
 * Only guid and id are required. Every other field is nullable, so callers must handle each one
 * being absent.
 */
data class LOProfileFragment(
    val guid: String,
    val id: String,
    val presigned_profile_url: String?,
    val name: String?,
    val lastName: String?,
    val unformatted_phone: String?,
    val office_unformatted_phone: String?,
    val title: String?,
    val email: String?,
    val website: String?,
    val license: String?,
    val formatted_address: String?,
    val state: String?,
    val effective_bio: Effective_bio?,
    val header_img_url: String?,
    val app_homepage_logo_url: String?,
    val has_calculator: Boolean?,
    val has_education: Boolean?,
    val has_scanner: Boolean?,
    val has_myloan: Boolean?,
    val display_share_button: Boolean?,
    val has_cobrand: Boolean?,
    val company_has_data_sale: Boolean?,
    val education_disclaimer: String?,
    val privacy_policy_link: String?,
    val effective_terms_of_use_link: String?,
    val consumer_access_link: String?,
    val copyright: String?,
    val effective_company_name: String?,
    val effective_company_nmls: String?,
    val effectiveEhLogos: List<*>?,
    val state_lics: List<*>?,
    val region: Region?,
    val branch: Branch?,
    val company: Company?,
    val default_code: Default_code?

) {
    data class Effective_bio(
        val bio: String?
    )

    /**
     * State_lic1, State_lic2, State_lic3 and State_lic have the same shape: a __typename plus a
     * StateLicenseFragment.
     */
    data class State_lic1(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment
    )

    data class State_lic2(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment
    )

    data class State_lic3(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment

    )

    /**
     * Region, Branch and Company each hold their own state_lics, separate from the top-level list.
     * All are List<*>, so each element's type must be checked before use.
     */
    data class Region(
        val state_lics: List<*>?,
    )

    data class Branch(
        val state_lics: List<*>?,
    )

    /**
     * Here name is required but guid may be null.
     */
    data class Company(
        val name: String,
        val guid: String?,
        val state_lics: List<*>?,
    )

    data class Default_code(
        val short_url: String?,
        val id: String
    )

    data class EffectiveEhLogo(
        val __typename: String,
        val ehLogosFragment: EhLogosFragment
    )
    data class State_lic(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment
    )
}
