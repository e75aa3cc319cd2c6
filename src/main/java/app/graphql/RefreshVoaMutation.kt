/*
 * Defines the refreshVoa GraphQL mutation, which requests voa_refresh_report for one order and
 * reads back a single nullable success flag. The operation text, id and name come from the
 * companion object. serializeVariables hands order_guid and selected_accounts to
 * OrderGuidInputAdapter2, and adapter() parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.OrderGuidInputAdapter2
import app.graphql.adapter.VoaRefreshReportAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * order_guid is required, matching ID! in the document. selected_accounts is Optional, so it can
 * be left absent; when present, its elements are non-null strings, matching [ID!].
 */
data class RefreshVoaMutation(val order_guid: String, val selected_accounts: Optional<List<String>>) : 
    Mutation<RefreshVoaMutation.Data> {
        override fun rootField() = A3.rootOf("Mutation")
        companion object {
            val OPERATION_DOCUMENT: String
                get() = "mutation refreshVoa(\$order_guid: ID!, \$selected_accounts: [ID!]) { voa_refresh_report(order_guid: \$order_guid, selected_accounts: \$selected_accounts) { success } }"

            const val OPERATION_ID: String = "e9ef0e99cb84b0212d4b9bdfa4fed1251b5abab5d65bda01c912875720bf8a64"
                
            const val OPERATION_NAME: String = "refreshVoa"
        }
        override fun document(): String = OPERATION_DOCUMENT
        override fun id(): String = OPERATION_ID
        override fun name(): String = OPERATION_NAME
        /**
         * success is nullable, and so is voa_refresh_report in Data, so a missing result reads as
         * null rather than false.
         */
        data class Voa_refresh_report(val success: Boolean?)
        data class Data(val voa_refresh_report: Voa_refresh_report?) : Mutation.Data
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = OrderGuidInputAdapter2.toJson(writer, customScalarAdapters, this)
        override fun adapter(): Adapter<Data> = VoaRefreshReportAdapter.obj()
    }
