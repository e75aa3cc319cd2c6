/*
 * Defines an Apollo mutation that asks the server to resend an email for the order given by
 * order_guid and reports whether this succeeded. OrderGuidArgsAdapter writes the variable, and the
 * object adapter from VoaResendEmailAdapter reads the response into Data.
 */
package app.graphql

import app.graphql.adapter.OrderGuidArgsAdapter
import app.graphql.adapter.VoaResendEmailAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class VoaResendEmailMutation(
    val order_guid: String,
) : Mutation<VoaResendEmailMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")

    companion object VoaResendEmailDocument {
        val document: String =
            "mutation voaResendEmail(${'$'}order_guid: ID!) { voa_resend_email(order_guid: ${'$'}order_guid) { success } }"
    }

    override fun id(): String = "358b451ff7bfb6a78a0ef6f8ac01f22a5a68060e0663eba535cf0aeb62738e93"

    override fun name(): String = "voaResendEmail"

    override fun document(): String = VoaResendEmailDocument.document

    override fun adapter() = VoaResendEmailAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        OrderGuidArgsAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * A null voa_resend_email is distinct from a result with success set to false.
     */
    data class Data(val voa_resend_email: Voa_resend_email?) : Mutation.Data

    data class Voa_resend_email(val success: Boolean)
}
