/*
 * Describes a GraphQL mutation that sends a task name plus optional loan, user, borrower and
 * message values, and reads back a loan doc folder. TaskInputAdapter writes the constructor fields
 * as variables and the document string supplies the operation text. CreateLoanDocFolderAdapter
 * parses the reply into the nested Data, Create_loan_doc_folder and Loan_doc_folder classes, and
 * each level of that chain is nullable.
 */
package app.graphql

import app.loan.graphql.LoanDocFolderFragment as LoanDocFolderFragment2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.CreateLoanDocFolderAdapter
import app.graphql.adapter.TaskInputAdapter

/**
 * Each Optional field can be left absent or set, even to null. taskName is a plain String and must
 * always be given, because the document declares it as String!.
 */
data class CreateLanleVanMutation(
    val loanGuid: Optional<String?>,
    val taskName: String,
    val appUserGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val borrowerID: Optional<String?>,
    val eventMessage: Optional<String?>,
    val sendEmail: Optional<Boolean?>,
    val sendNotification: Optional<Boolean?>,
) : Mutation<CreateLanleVanMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Variable writing is delegated to TaskInputAdapter, which receives this whole mutation
        // object.
        TaskInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CreateLoanDocFolderAdapter.obj()

    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    data class Data(
        val create_loan_doc_folder: Create_loan_doc_folder?
    ) : Mutation.Data

    data class Create_loan_doc_folder(
        val loan_doc_folder: Loan_doc_folder?
    )

    /**
     * The fragment fields are kept in loanDocFolderFragment rather than copied here, so folder
     * data such as guid, status and loan_docs is read through that object.
     */
    data class Loan_doc_folder(
        val __typename: String,
        val loanDocFolderFragment: LoanDocFolderFragment2
    )

    companion object {
        /**
         * Because this is a getter, the string is rebuilt on each access. Each ${'$'} escape
         * yields a literal GraphQL variable marker. Both fragments are appended, because
         * LoanDocFolderFragment spreads LoanDocFragment inside loan_docs.
         */
        val document: String
            get() = "mutation createLanleVan(${'$'}loanGuid: ID, ${'$'}taskName: String!, ${'$'}appUserGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerID: ID, ${'$'}eventMessage: String, ${'$'}sendEmail: Boolean, ${'$'}sendNotification: Boolean) { create_loan_doc_folder(loan_guid: ${'$'}loanGuid, task_name: ${'$'}taskName, app_user_guid: ${'$'}appUserGuid, loan_app_guid: ${'$'}loanAppGuid, borrower_id: ${'$'}borrowerID, event_message: ${'$'}eventMessage, send_email: ${'$'}sendEmail, send_notification: ${'$'}sendNotification) { loan_doc_folder { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"

        const val OPERATION_ID: String =
            "71f2c68f0273bc9d30c805b292e4b6ac477ab26ccf515a08281a445c748c65f8"
        const val OPERATION_NAME: String = "createLanleVan"
    }
}
