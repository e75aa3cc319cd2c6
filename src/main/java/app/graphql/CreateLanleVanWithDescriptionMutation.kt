/*
 * Describes a GraphQL mutation that creates one loan document folder from a task name and an
 * optional description, and reads back only the new folder's guid. The Apollo runtime calls
 * serializeVariables to write the six variables through CreateTaskInputAdapter and sends the
 * document text. It parses the reply through the adapter from adapter() into Data, then
 * CreateLoanDocFolder, then LoanDocFolder. The document fixes send_email and send_notification to
 * true, so this class gives callers no way to turn them off. Every nested class compares by value
 * over its fields.
 */
package app.graphql

import app.graphql.adapter.CreateLoanDocFolderAdapter2
import app.graphql.adapter.CreateTaskInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * taskName is a plain String because $taskName is declared String!. The other five variables are
 * Optional, so each one can be left out or sent as an explicit null.
 */
class CreateLanleVanWithDescriptionMutation(
    val loanGuid: Optional<String?>,
    val taskName: kotlin.String,
    val appUserGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val borrowerID: Optional<String?>,
    val taskDescription: Optional<String?>
) : Mutation<CreateLanleVanWithDescriptionMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")
    override fun id(): String =
        "a517036656f46ae317b699a6e1ddcdef442d8cb04c2f65c2ad8c81d6e1bc264a"

    override fun toString(): String =
        "CreateLanleVanWithDescriptionMutation(loanGuid=$loanGuid, taskName=$taskName, appUserGuid=$appUserGuid, loanAppGuid=$loanAppGuid, borrowerID=$borrowerID, taskDescription=$taskDescription)"

    /**
     * Checks the six variables in constructor order. Keep this in step with hashCode and the
     * constructor whenever a variable is added or removed.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is CreateLanleVanWithDescriptionMutation) return false
        if (loanGuid != other.loanGuid) return false
        if (taskName != other.taskName) return false
        if (appUserGuid != other.appUserGuid) return false
        if (loanAppGuid != other.loanAppGuid) return false
        if (borrowerID != other.borrowerID) return false
        return taskDescription == other.taskDescription
    }

    /**
     * With six fields the chain runs five multiply-by-31 steps. If every field hashes to 1, the
     * running value goes 1, 32, 993, 30784, 954305 and ends at 29583456.
     */
    override fun hashCode(): Int {
        val i = loanGuid.hashCode()
        val result = i * 31 + taskName.hashCode()
        val result1 = result * 31 + appUserGuid.hashCode()
        val result2 = result1 * 31 + loanAppGuid.hashCode()
        val result3 = result2 * 31 + borrowerID.hashCode()
        return result3 * 31 + taskDescription.hashCode()
    }

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The adapter reads the six properties from this instance and writes them as the variables
     * JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        CreateTaskInputAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = this)

    /**
     * obj() wraps the field adapter so that the response object is read as Data.
     */
    override fun adapter(): Adapter<Data> = CreateLoanDocFolderAdapter2.obj()

    class Data(
        val createLoanDocFolder: CreateLoanDocFolder?
    ) : Mutation.Data {
        override fun toString(): String = "Data(create_loan_doc_folder=$createLoanDocFolder)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is CreateLanleVanWithDescriptionMutation.Data) return false
            return createLoanDocFolder == other.createLoanDocFolder
        }

        override fun hashCode(): Int = createLoanDocFolder.hashCode()
    }

    /**
     * createLoanDocFolder in Data and loanDocFolder here are both nullable. A caller reaching for
     * the guid has to handle a null at each of the two levels.
     */
    class CreateLoanDocFolder(
        val loanDocFolder: LoanDocFolder?
    ) {
        override fun toString(): String = "Create_loan_doc_folder(loan_doc_folder=$loanDocFolder)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is CreateLanleVanWithDescriptionMutation.CreateLoanDocFolder) return false
            return loanDocFolder == other.loanDocFolder
        }

        override fun hashCode(): Int = loanDocFolder.hashCode()
    }

    /**
     * guid is the only field the document selects on the folder. It is therefore non-null here and
     * is the sole input to equals and hashCode.
     */
    class LoanDocFolder(
        val guid: kotlin.String
    ) {
        override fun toString(): String = "Loan_doc_folder(guid=$guid)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is CreateLanleVanWithDescriptionMutation.LoanDocFolder) return false
            return guid == other.guid
        }

        override fun hashCode(): Int = guid.hashCode()
    }

    companion object {
        /**
         * send_email and send_notification are literals inside the text, not variables, so
         * changing them means editing this string. The variable header must stay in step with the
         * constructor and with the variables adapter.
         */
        val OPERATION_DOCUMENT: kotlin.String
            get() = "mutation createLanleVanWithDescription(\$loanGuid: ID, \$taskName: String!, \$appUserGuid: ID, \$loanAppGuid: ID, \$borrowerID: ID, \$taskDescription: String) { create_loan_doc_folder(loan_guid: \$loanGuid, task_name: \$taskName, app_user_guid: \$appUserGuid, loan_app_guid: \$loanAppGuid, borrower_id: \$borrowerID, task_description: \$taskDescription, send_email: true, send_notification: true) { loan_doc_folder { guid } } }"

        /**
         * Must match the name that follows "mutation" in OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: kotlin.String = "createLanleVanWithDescription"
    }
}
