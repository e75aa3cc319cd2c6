/*
 * Describes a GraphQL mutation that creates loan document folders from a list of task inputs and
 * reads back each created folder together with its documents. The Apollo runtime calls
 * serializeVariables to write the five variables through
 * CreateBorrowerTasksMutationVariablesAdapter and sends the document text. It parses the reply
 * through the adapter from adapter() into Data, then CreateLoanDocFolders, then a list of
 * LoanDocFolder entries. Each entry carries __typename plus the fields gathered by
 * LoanDocFolderFragment. Every nested class compares by value over its fields.
 */
package app.graphql

import app.graphql.adapter.CreateBorrowerTasksMutationVariablesAdapter
import app.graphql.adapter.CreateLoanDocFoldersAdapter
import loan.model.CreateLoanDocType
import app.loan.graphql.LoanDocFolderFragment as LoanDocFolderFragment2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The Optional wrappers let a caller tell leaving a variable out (Optional.Absent) apart from
 * sending an explicit null (Optional.Present(null)). tasks is a plain non-null list because the
 * document declares $tasks as [CreateLoanDocType!]!, so it must always be supplied.
 */
class CreateBorrowerTasksMutation(
    val loanGuid: Optional<String?>,
    val tasks: kotlin.collections.List<CreateLoanDocType>,
    val appUserGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val borrowerID: Optional<String?>
) : Mutation<CreateBorrowerTasksMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")
    override fun id(): String =
        "8daea478d5126fd13a2fc3b07f1150f54c7f0873e8faf67a7e6617b5e6ee6bc7"

    override fun toString(): String =
        "CreateBorrowerTasksMutation(loanGuid=$loanGuid, tasks=$tasks, appUserGuid=$appUserGuid, loanAppGuid=$loanAppGuid, borrowerID=$borrowerID)"

    /**
     * Compares all five variables in constructor order and stops at the first difference. A field
     * added to the constructor must also be added here and in hashCode, or two operations with
     * different variables could compare equal.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is CreateBorrowerTasksMutation) return false
        if (loanGuid != other.loanGuid) return false
        if (tasks != other.tasks) return false
        if (appUserGuid != other.appUserGuid) return false
        if (loanAppGuid != other.loanAppGuid) return false
        return borrowerID == other.borrowerID
    }

    /**
     * Folds the five hashes with the multiply-by-31 chain, so field order matters. With hashes 1,
     * 2, 3, 4 and 5 the steps give 33, 1026, 31810 and finally 986115. Larger values overflow Int
     * and wrap silently, which does no harm to hashing.
     */
    override fun hashCode(): Int {
        val i = loanGuid.hashCode()
        val result = i * 31 + tasks.hashCode()
        val result1 = result * 31 + appUserGuid.hashCode()
        val result2 = result1 * 31 + loanAppGuid.hashCode()
        return result2 * 31 + borrowerID.hashCode()
    }

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Passes this instance to the adapter, which reads the five properties and writes them as the
     * variables JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        CreateBorrowerTasksMutationVariablesAdapter.toJson(writer = writer, customScalarAdapters =
            customScalarAdapters, value = this)

    /**
     * obj() wraps the generated field adapter so that the top-level response object is read as
     * Data.
     */
    override fun adapter(): Adapter<Data> = CreateLoanDocFoldersAdapter.obj()

    class Data(
        val createLoanDocFolders: CreateLoanDocFolders?
    ) : Mutation.Data {
        override fun toString(): String = "Data(create_loan_doc_folders=$createLoanDocFolders)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is CreateBorrowerTasksMutation.Data) return false
            return createLoanDocFolders == other.createLoanDocFolders
        }

        // Kotlin's Any?.hashCode() returns 0 when createLoanDocFolders is null, so a null result
        // hashes to 0.
        override fun hashCode(): Int = createLoanDocFolders.hashCode()
    }

    class CreateLoanDocFolders(
        val loanDocFolders: kotlin.collections.List<LoanDocFolder>?
    ) {
        override fun toString(): String = "Create_loan_doc_folders(loan_doc_folders=$loanDocFolders)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is CreateBorrowerTasksMutation.CreateLoanDocFolders) return false
            return loanDocFolders == other.loanDocFolders
        }

        override fun hashCode(): Int = loanDocFolders.hashCode()
    }

    /**
     * The document requests __typename right before the ...LoanDocFolderFragment spread. The
     * folder's own fields live in the fragment object and not directly on this class.
     */
    class LoanDocFolder(
        val __typename: kotlin.String,
        val loanDocFolderFragment: LoanDocFolderFragment2
    ) {
        override fun toString(): String =
                "Loan_doc_folder(__typename=$__typename, loanDocFolderFragment=$loanDocFolderFragment)"

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is CreateBorrowerTasksMutation.LoanDocFolder) return false
            if (__typename != other.__typename) return false
            return loanDocFolderFragment == other.loanDocFolderFragment
        }

        override fun hashCode(): Int {
            val i = __typename.hashCode()
            return i * 31 + loanDocFolderFragment.hashCode()
        }
    }

    companion object {
        /**
         * LoanDocFolderFragment spreads LoanDocFragment, so both fragment definitions must appear
         * in the text, and dropping either makes the document invalid. Unlike
         * createLanleVanWithDescription, this mutation passes no send_email or
         * send_notification argument.
         */
        val OPERATION_DOCUMENT: kotlin.String
            get() = "mutation createBorrowerTasks(\$loanGuid: ID, \$tasks: [CreateLoanDocType!]!, \$appUserGuid: ID, \$loanAppGuid: ID, \$borrowerID: ID) { create_loan_doc_folders(loan_guid: \$loanGuid, tasks: \$tasks, app_user_guid: \$appUserGuid, loan_app_guid: \$loanAppGuid, borrower_id: \$borrowerID) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"

        /**
         * Must match the operation name written at the start of OPERATION_DOCUMENT, and name()
         * returns it.
         */
        const val OPERATION_NAME: kotlin.String = "createBorrowerTasks"
    }
}
