/*
 * Defines a paginated Apollo query that lists servicer profiles, taking a page size, a cursor and
 * optional search and order strings. serializeVariables hands the query object to
 * PaginationInputAdapter to write those variables, and document() supplies the operation text. The
 * adapter from adapter() parses the response into Data. Data holds one Servicer_profiles page with
 * its PageInfo, a filtered total and a list of Node records, each with small nested types for
 * feature settings, code, bio and user email.
 */
package app.graphql

import app.graphql.adapter.PaginationInputAdapter
import app.graphql.adapter.ServicerProfilesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * first and after are non-null, matching Int! and String! in the document. search and order are
 * nullable there and wrapped in Optional, which separates an omitted value from an explicit null.
 */
@Suppress("unused")
data class ServicerProfilesQuery(
    val first: Int,
    val after: String,
    val search: Optional<String?>,
    val order: Optional<String?>,
) : Query<ServicerProfilesQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        PaginationInputAdapter.writeValue(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        ServicerProfilesAdapter.obj()

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun id(): String =
        "3cc0087eeec55b705f87b218b8867b55fb5defe92041758ac1df99b51de05ae0"

    override fun name(): String =
        "servicerProfiles"

    data class Data(
        val servicer_profiles: Servicer_profiles?,
    ) : Query.Data

    /**
     * Both nodes and each element in it are nullable, so both must be checked before use.
     */
    data class Servicer_profiles(
        val pageInfo: PageInfo,
        val filteredTotal: Int,
        val nodes: List<Node?>?,
    )

    /**
     * endCursor is nullable, while the after argument is a non-null String. A caller reusing it
     * for another page must handle a null cursor first.
     */
    data class PageInfo(
        val hasNextPage: Boolean,
        val endCursor: String?,
    )

    /**
     * Most fields are nullable. Only feature_setting, id and guid are guaranteed present.
     */
    data class Node(
        val feature_setting: Feature_setting,
        val effective_allow_servicer_to_create_partner_links: Boolean?,
        val id: String,
        val guid: String,
        val presigned_profile_url: String?,
        val name: String?,
        val last_name: String?,
        val title: String?,
        val website: String?,
        val effective_company_name: String?,
        val display_license: String?,
        val header_img_url: String?,
        val formatted_address: String?,
        val unformatted_phone: String?,
        val office_unformatted_phone: String?,
        val default_code: Default_code?,
        val effective_bio: Effective_bio?,
        val display_share_button: Boolean?,
        val user: User?,
    )

    data class Feature_setting(
        val partners_enabled: Boolean,
    )

    /**
     * The document selects default_code twice, once for id and once for short_url. GraphQL merges
     * the two selections, so this type carries both fields.
     */
    data class Default_code(
        val id: String,
        val short_url: String?,
    )

    data class Effective_bio(
        val bio: String?,
    )

    data class User(
        val email: String?,
    )

    companion object {
        /**
         * The getter returns the same literal on each access. \$ keeps the GraphQL variables from
         * being read as Kotlin string templates.
         */
        val OPERATION_DOCUMENT: String
            get() = "query servicerProfiles(\$first: Int!, \$after: String!, \$search: String, \$order: String) { servicer_profiles(first: \$first, after: \$after, search: \$search, order: \$order) { pageInfo { hasNextPage endCursor } filteredTotal nodes { feature_setting { partners_enabled } effective_allow_servicer_to_create_partner_links id guid presigned_profile_url name last_name title website effective_company_name display_license header_img_url formatted_address unformatted_phone office_unformatted_phone default_code { id } effective_bio { bio } display_share_button default_code { short_url } user { email } } } }"
    }
}
