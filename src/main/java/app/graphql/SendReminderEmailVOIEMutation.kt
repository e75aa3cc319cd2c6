/*
 * Describes the sendReminderEmailVOIE mutation, which runs verificationVoieSendConnectEmail for
 * one order guid. SendReminderEmailVOIEMutationVariablesAdapter writes orderGuid, which the
 * document binds to the voieOrderGuid argument, and VerificationSendEmailAdapter reads the reply
 * into Data.
 */
package app.graphql

import A3.B_2
import A3.b_2
import A3.d
import A3.o_2
import A3.y_2
import E3.g_2
import app.graphql.adapter.VerificationSendEmailAdapter
import app.graphql.adapter.SendReminderEmailVOIEMutationVariablesAdapter

/**
 * Implements y_2 rather than the G_2 used by the query classes, and its Data extends B_2.a_2 to
 * match.
 */
data class SendReminderEmailVOIEMutation(val orderGuid: String) : y_2<SendReminderEmailVOIEMutation.Data> {
    // Writes the operation variables.
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        SendReminderEmailVOIEMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data.
    override fun b(): b_2<Data> = VerificationSendEmailAdapter.d()

    // GraphQL document text.
    override fun c(): String = MUTATION_DOCUMENT

    override fun id(): String = "ea320fd13b265a14a0f1eaf38146ae0aa6bbb9eec49f6c6650666090181db285"

    override fun name(): String = "sendReminderEmailVOIE"


    /**
     * The payload itself is nullable, so a null payload and success = false are separate outcomes
     * for callers.
     */
    data class Data(val verificationVoieSendConnectEmail: VerificationVoieSendConnectEmail?) : B_2.a_2

    data class VerificationVoieSendConnectEmail(val success: Boolean)


    companion object {
        val MUTATION_DOCUMENT: String
            get() = "mutation sendReminderEmailVOIE(\$orderGuid: ID!) { verificationVoieSendConnectEmail(voieOrderGuid: \$orderGuid) { success } }"
    }


}
