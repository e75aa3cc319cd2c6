package app.graphql.queries

import A3.Adapter
import A3.CustomScalarAdapters
import A3.Query
import A3.obj
import E3.JsonWriter
import app.graphql.adapters.PublicWrapperAdapter
import app.graphql.adapters.SacCodeInputAdapter
import app.graphql.fragments.EhLogosFragment

data class GetPublicLOProfileQuery(val sacCode: kotlin.String) : Query<GetPublicLOProfileQuery.Data> {
    /**
     * The id is a constant, so every instance shares it whatever sacCode holds. Keep it paired
     * with the query text in document.
     */
    override fun id(): kotlin.String = "5becf2c05b760dcc01a213cfcea7459bebd7d2996d187a23cf06de4985aca7c7"

    override fun name(): kotlin.String = "getPublicLOProfile"

    override fun document(): kotlin.String = document

    /**
     * The document declares $sacCode as String!, which the non-null sacCode property satisfies.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SacCodeInputAdapter.writeFields(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = PublicWrapperAdapter.obj()

    /**
     * Both public and its servicer_profile are nullable, so callers must handle a missing profile.
     */
    data class Data(
        val `public`: Public?,
    ) : Query.Data

    companion object {
        /**
         * The EhLogosFragment definition is appended after the operation because the spread in
         * effectiveEhLogos refers to it. __typename is requested next to that spread, and
         * EffectiveEhLogo stores both.
         */
        val document: kotlin.String
            get() = "query getPublicLOProfile(\$sacCode: String!) { public { servicer_profile(servicer_activation_code: \$sacCode) { id presigned_profile_url name last_name unformatted_phone office_unformatted_phone title email website license effective_company_address state effective_company_logo_url effective_privacy_policy_link effective_terms_of_use_link consumer_access_link effectiveEhLogos { __typename ...EhLogosFragment } state_lics { state_license { state } state_license_val } effective_company_name effective_company_nmls short_url default_sac_id } } }  fragment EhLogosFragment on ServicerProfileEhLogo { iconUrl name }"
    }

    data class Public(
        val servicer_profile: Servicer_profile?,
    )

    /**
     * id is the only non-null field. Every other field, including the two lists, may be null.
     */
    data class Servicer_profile(
        val id: kotlin.String,
        val presigned_profile_url: kotlin.String?,
        val name: kotlin.String?,
        val last_name: kotlin.String?,
        val unformatted_phone: kotlin.String?,
        val office_unformatted_phone: kotlin.String?,
        val title: kotlin.String?,
        val email: kotlin.String?,
        val website: kotlin.String?,
        val license: kotlin.String?,
        val effective_company_address: kotlin.String?,
        val state: kotlin.String?,
        val effective_company_logo_url: kotlin.String?,
        val effective_privacy_policy_link: kotlin.String?,
        val effective_terms_of_use_link: kotlin.String?,
        val consumer_access_link: kotlin.String?,
        val effectiveEhLogos: List<EffectiveEhLogo>?,
        val state_lics: List<State_lic>?,
        val effective_company_name: kotlin.String?,
        val effective_company_nmls: kotlin.String?,
        val short_url: kotlin.String?,
        val default_sac_id: kotlin.String?,
    )

    data class EffectiveEhLogo(
        val __typename: kotlin.String,
        val ehLogosFragment: EhLogosFragment,
    )

    /**
     * state_license is non-null, but its state can still be null.
     */
    data class State_lic(
        val state_license: State_license,
        val state_license_val: kotlin.String?,
    )

    data class State_license(
        val state: kotlin.String?,
    )
}
