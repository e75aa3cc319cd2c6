/*
 * Describes a GraphQL mutation that asks the server to start a contact sync for one owner, given
 * by guid and ContactOwnerType. It reads back the request's state and timestamps.
 * OwnerInputAdapter2 writes the two variables from this instance, and HermesSyncDataAdapter parses
 * the response into Data.
 */
package app.graphql

import app.graphql.adapter.HermesSyncDataAdapter
import app.graphql.adapter.OwnerInputAdapter2
import app.loan.graphql.SyncFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.ContactOwnerType

data class HermesSyncRequestMutation(
    val ownerGuid: String,
    val ownerType: ContactOwnerType
) : Mutation<HermesSyncRequestMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        OwnerInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = HermesSyncDataAdapter.obj()

    data class Data(
        val hermesSyncContacts: HermesSyncContacts?
    ) : Mutation.Data

    data class HermesSyncContacts(
        val syncRequest: SyncRequest
    )

    /**
     * __typename is selected next to the fragment spread so the response carries the concrete
     * type. hermesSyncFragment holds the fields that HermesSyncFragment selects: state, createdAt
     * and updatedAt.
     */
    data class SyncRequest(
        val __typename: String,
        val hermesSyncFragment: SyncFragment
    )

    companion object {
        const val OPERATION_ID: String =
            "ff5b6fbb9cb83c1f8c5907fd5a5368054df40c4a25deb8a85bd8dd801414d9d8"

        /**
         * The fragment definition is appended after the operation because the operation spreads
         * ...HermesSyncFragment. Each ${'$'} produces a literal dollar sign for a variable.
         */
        val OPERATION_DOCUMENT: String =
            "mutation hermesSyncRequest(${'$'}ownerGuid: ID!, ${'$'}ownerType: SnContactOwnerType!) { hermesSyncContacts(ownerGuid: ${'$'}ownerGuid, ownerType: ${'$'}ownerType) { syncRequest { __typename ...HermesSyncFragment } } }  fragment HermesSyncFragment on HermesSyncRequest { state createdAt updatedAt }"

        const val OPERATION_NAME: String = "hermesSyncRequest"
    }
}
