/*
 * Sends an email for one loan document through the send_email mutation and reads back a success
 * flag and error text. a() writes the five variables through EmailInputAdapter2, b() returns
 * SendEmailMutationAdapter's d() for Data, and c() returns the mutation text.
 */
package app.graphql

import A3.B_2
import A3.D_2
import A3.b_2
import A3.d
import A3.o_2
import A3.y_2
import E3.g_2
import app.graphql.adapter.EmailInputAdapter2
import app.graphql.adapter.SendEmailMutationAdapter
import loan.model.EmailType

data class SendLetterEmailMutation(
    val loanDocGuid: String,
    val emailType: EmailType,
    val loanGuid: D_2<String?>,
    val loanAppGuid: D_2<String?>,
    val email: D_2<String?>
) : y_2<SendLetterEmailMutation.Data> {

    override fun a(writer: g_2, customScalarAdapters: o_2) {
        EmailInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = SendEmailMutationAdapter.d()

    override fun c(): String = getQueryText

    override fun id(): String = "a8064212fb4eb1610f4b57dbecc287cdf691aa9c9def3dfc0b7a205c16ab4872"

    override fun name(): String = "sendLetterEmail"

    data class Data(
        val send_email: Send_email?
    ) : B_2.a_2

    data class Send_email(
        val success: Boolean,
        val error: String?
    )

    companion object {
        val getQueryText: String
            get() = "mutation sendLetterEmail(\$loanDocGuid: ID!, \$emailType: EmailType!, \$loanGuid: ID, \$loanAppGuid: ID, \$email: String) { send_email(loan_doc_guid: \$loanDocGuid, email_type: \$emailType, loan_guid: \$loanGuid, loan_app_guid: \$loanAppGuid, email: \$email) { success error } }"
    }
}
