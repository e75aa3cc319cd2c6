/*
 * Sends the voaBorrowerFixLink mutation for one order, with an optional message.
 * OrderMessageInputAdapter writes order_guid and message as variables, and
 * SendBorrowerFixAccountsLinkAdapter reads the reply into Data, which carries a success flag.
 */
package app.graphql

import app.graphql.adapter.OrderMessageInputAdapter
import app.graphql.adapter.SendBorrowerFixAccountsLinkAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * order_guid is required and sent as ID!. message is Optional, so it can be Absent, an explicit
 * null, or a string, matching the nullable String variable.
 */
data class VoaBorrowerFixLinkMutation(
    val order_guid: String,
    val message: Optional<String?>
) : Mutation<VoaBorrowerFixLinkMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        OrderMessageInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SendBorrowerFixAccountsLinkAdapter.obj()

    override fun document() = VoaBorrowerFixLinkMutation.document()

    override fun id() = "d64136a6381c3d0bfb1883c51cfd8a466579b01db83b2213da57a260ff40c4d4"

    override fun name() = "voaBorrowerFixLink"

    data class Data(val voa_send_borrower_fix_accounts_link: Voa_send_borrower_fix_accounts_link?) : Mutation.Data

    /**
     * The payload may be null in Data, but when it is present success is never null.
     */
    data class Voa_send_borrower_fix_accounts_link(val success: Boolean)

    companion object VoaBorrowerFixLinkCompanion {
        fun document(): String = "mutation voaBorrowerFixLink(\$order_guid: ID!, \$message: String) { voa_send_borrower_fix_accounts_link(order_guid: \$order_guid, message: \$message) { success } }"
    }
}
