/*
 * Describes a GraphQL query that lists an app user's loan document folders, each with its loan
 * documents, selected through two fragments. appUserGuid is an Apollo Optional, so a caller can
 * leave the $appUserGuid variable absent or give it a value, including null. serializeVariables
 * hands the whole query to the input adapter to write it. Replies decode through adapter() into
 * Data, then AppUser, then a list of LoanDocFolder entries, each pairing __typename with a
 * LoanDocFolderFragment2 value.
 */
package app.graphql

import app.graphql.adapter.AppUserAdapter3
import app.graphql.adapter.AppUserGuidInputAdapter3
import app.loan.graphql.LoanDocFolderFragment as LoanDocFolderFragment2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The type is Optional<String?> because the document declares $appUserGuid as a nullable ID;
 * equals and hashCode rely on Optional's own equality and hashing.
 */
class LoanDocFoldersForAppUserQuery(
    val appUserGuid: Optional<String?>
) : Query<LoanDocFoldersForAppUserQuery.Data> {
    /**
     * The root type name passed here is "Query", matching the operation keyword in QUERY_DOCUMENT.
     */
    override fun rootField() = A3.rootOf("Query")

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Passes the whole query object to the input adapter, which has appUserGuid available to
     * write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        return AppUserGuidInputAdapter3.write(writer, customScalarAdapters,
            this@LoanDocFoldersForAppUserQuery)
    }

    /**
     * Response decoding is delegated to the adapter named here, wrapped with obj() and typed as
     * Adapter<Data>.
     */
    override fun adapter(): Adapter<Data> = AppUserAdapter3.obj()

    override fun toString(): String = "LoanDocFoldersForAppUserQuery(appUserGuid=$appUserGuid)"

    override fun hashCode(): kotlin.Int {
        return appUserGuid.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoanDocFoldersForAppUserQuery) {
            return false
        }
        if (appUserGuid != other.appUserGuid) {
            return false
        }
        return true
    }

    /**
     * appUser is nullable; a Data holding null hashes to 0.
     */
    class Data(
        val appUser: AppUser?
    ) : Query.Data {
        override fun toString() = "Data(app_user=$appUser)"
        override fun hashCode(): kotlin.Int {
            return (appUser?.hashCode() ?: 0)
        }
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (appUser != other.appUser) {
                return false
            }
            return true
        }
    }

    /**
     * A null loanDocFolders and an empty list are unequal, hashing to 0 and 1 respectively.
     */
    class AppUser(
        val loanDocFolders: List<LoanDocFolder>?
    ) {
        override fun toString(): String = "App_user(loan_doc_folders=$loanDocFolders)"

        override fun hashCode(): kotlin.Int {
            return (loanDocFolders?.hashCode() ?: 0)
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AppUser) {
                return false
            }
            if (loanDocFolders != other.loanDocFolders) {
                return false
            }
            return true
        }
    }

    /**
     * The folder fragment's selection in the document covers guid, name, status, status_message,
     * borrower_complete_count and borrower_marked_completed_at, plus a loan_docs list read through
     * LoanDocFragment; equality uses both __typename and the fragment value.
     */
    class LoanDocFolder(
        val typename: String,
        val loanDocFolderFragment: LoanDocFolderFragment2
    ) {
        override fun toString(): String = "Loan_doc_folder(" +
                "__typename=$typename, " +
                "loanDocFolderFragment=$loanDocFolderFragment)"
        /**
         * Computed as 31 times the typename hash plus the fragment hash; for example, hashes 3 and
         * 4 give 97.
         */
        override fun hashCode(): kotlin.Int {
            var result = typename.hashCode()
            result = 31 * result + loanDocFolderFragment.hashCode()
            return result
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoanDocFolder) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (loanDocFolderFragment != other.loanDocFolderFragment) {
                return false
            }
            return true
        }
    }

    /**
     * Both fragment definitions travel with the operation in QUERY_DOCUMENT because GraphQL needs
     * every spread fragment defined in the same document, and LoanDocFolderFragment itself spreads
     * LoanDocFragment inside loan_docs.
     */
    companion object {
        const val OPERATION_ID: String =
            "394319164b650dc224c1ef8a42750cd78646846c980bcd93a8047dd2422d5fe1"
        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * query loanDocFoldersForAppUser($appUserGuid: ID) {
         *   app_user(guid: $appUserGuid) {
         *     loan_doc_folders {
         *       __typename
         *       ...LoanDocFolderFragment
         *     }
         *   }
         * }
         *
         * fragment LoanDocFragment on LoanDoc {
         *   id
         *   guid
         *   borrower_completed_at
         *   image_url
         *   name
         *   status
         *   notes
         *   can_view
         * }
         *
         * fragment LoanDocFolderFragment on LoanDocFolder {
         *   guid
         *   name
         *   status
         *   status_message
         *   borrower_complete_count
         *   borrower_marked_completed_at
         *   loan_docs {
         *     __typename
         *     ...LoanDocFragment
         *   }
         * }
         */
        val QUERY_DOCUMENT: String
            get() = "query loanDocFoldersForAppUser(\$appUserGuid: ID) { app_user(guid: \$appUserGuid) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
        /**
         * Matches the operation name inside QUERY_DOCUMENT.
         */
        const val OPERATION_NAME: String = "loanDocFoldersForAppUser"
    }
}
