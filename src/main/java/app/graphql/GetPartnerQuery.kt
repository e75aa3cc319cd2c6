/*
 * Describes a GraphQL query that loads one partner by a required id. IdInputAdapter2 writes id as
 * the only variable, and PartnerDataAdapter reads the reply into Data. Data's nullable partner
 * pairs the reply's __typename with a PartnerFragment built from the fragment's fields. The query,
 * Data and Partner each compare and hash by all of their fields.
 */
package app.graphql

import app.graphql.adapter.IdInputAdapter2
import app.graphql.adapter.PartnerDataAdapter
import app.loan.graphql.PartnerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * id is a plain String rather than an Optional because the document declares it as ID!, so it must
 * be sent with every request.
 */
class GetPartnerQuery(
    val id: String
) : Query<GetPartnerQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * Fixed operation id that Apollo may send instead of the document text.
     */
    override fun id(): String = "a1c2c0ae9dfa3585ecc56a890e22aecdb3fe106fae42e90cc2a29415d5c12886"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "getPartner"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        IdInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps PartnerDataAdapter into the object adapter used to parse the full response.
     */
    override fun adapter(): Adapter<Data> = PartnerDataAdapter.obj()

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
         if (other !is GetPartnerQuery) return false
         return id == other.id 
    }

    override fun hashCode(): Int {
        // Only id is hashed, matching equals, which compares only id.
        var result = id.hashCode()
        return result
    }

    override fun toString(): String = "GetPartnerQuery(id=$id)"

    companion object {
        /**
         * The PartnerFragment definition follows the query in the same string because the query
         * spreads it, and GraphQL rejects a spread whose fragment is not defined in the document.
         * Fields added to the fragment text change what the server returns for every partner.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getPartner(${'$'}id: ID!) { partner(id: ${'$'}id) { __typename ...PartnerFragment } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
    }

    class Data(
        val partner: Partner?
    ) : Query.Data {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
             if (other !is Data) return false
             return partner == other.partner 
        }

        override fun hashCode(): Int {
            var result =partner?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = "Data(partner=$partner)"
    }

    /**
     * __typename is requested beside the spread so the reply records the concrete type;
     * partnerFragment is non-null, so a Partner always carries the fragment's fields.
     */
    class Partner(
        val __typename: String,
        val partnerFragment: PartnerFragment
    ) {
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
             if (other !is Partner) return false
            if (__typename != other.__typename ) return false
             if (partnerFragment != other.partnerFragment ) return false
            return true 
        }

        override fun hashCode(): Int {
            var result =__typename.hashCode()
            result = 31 * result + partnerFragment.hashCode()
            return result
        }

        override fun toString(): String = "Partner(__typename=$__typename, partnerFragment=$partnerFragment)"
        
    }
}
