/*
 * Builds a GraphQL query for a list of servicer profiles, optionally capped by a count, and
 * defines the types its response is read into. NumberOfServicersInputAdapter writes the single
 * Optional variable and ServicerProfilesAdapter2 builds ShareFlowGetServicersData. Each node pairs
 * its __typename with the fields of a named fragment that the document text defines after the
 * operation, and that fragment's selection is what fills ShareFlowServicerProfile.
 */
package app.graphql

import app.graphql.adapter.NumberOfServicersInputAdapter
import app.graphql.adapter.ServicerProfilesAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.loan.graphql.ShareFlowServicerProfile

// =================================================================================================
// Data Classes
// =================================================================================================
data class ShareFlowGetServicersData(
    val servicerProfiles: ServicerProfiles?
) : Query.Data {
    override fun toString(): String = "Data(servicer_profiles=$servicerProfiles)"
}

/**
 * Like the other lists here, both the list and its entries are nullable.
 */
data class ServicerProfiles(val nodes: List<ShareFlowServicerNode?>?) {
    override fun toString(): String = "Servicer_profiles(nodes=$nodes)"
}
/**
 * The node does not repeat the profile fields; it holds the non-null __typename and delegates
 * every profile field to the fragment object.
 */
data class ShareFlowServicerNode(
    val typename: kotlin.String,
    val fragment: ShareFlowServicerProfile
) {
    /**
     * The fragment is printed under the label shareFlowServicerProfileFragment rather than the
     * property name fragment.
     */
    override fun toString(): String = "Node(__typename=$typename, shareFlowServicerProfileFragment=$fragment)"
}

// =================================================================================================
// Query Definition
// =================================================================================================
data class ShareFlowGetServicersQuery(
    val numberOfServicers: Optional<Int?>
) : Query<ShareFlowGetServicersData> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * numberOfServicers is Optional. The document declares $numberOfServicers: Int with no
     * default, so leaving it Absent passes no limit to servicer_profiles(first:).
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        NumberOfServicersInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<ShareFlowGetServicersData> = ServicerProfilesAdapter2.obj()
    override fun document(): String = ShareFlowGetServicersDocument.text()
    override fun id(): String = "94c11ce30872a845e54e304edb895723e6d60feb969d3f6a1ddf88204218ff57"
    override fun name(): String = "shareFlowGetServicers"

    // Operation document sent to the server
    companion object ShareFlowGetServicersDocument {
        /**
         * The fragment definition sits in the same string as the operation, because GraphQL
         * requires every spread fragment to be defined in the document that is sent. Its field
         * list decides what each node carries.
         */
        fun text(): String = "query shareFlowGetServicers(\$numberOfServicers: Int) { servicer_profiles(first: \$numberOfServicers) { nodes { __typename ...ShareFlowServicerProfileFragment } } }  fragment ShareFlowServicerProfileFragment on ServicerProfile { id guid name lastName title email unformatted_phone presigned_profile_url header_img_url partners_enabled effective_allow_servicer_to_create_partner_links default_code { id short_url } }"
    }
}
