/*
 * Describes a GraphQL query that fetches three things for one loan application guid: its credit
 * state, the credit reports of the user loan app, and the submission time of the latest finding.
 * serializeVariables writes loanAppGuid as the single $loanAppGuid variable, and all three root
 * fields in the document use it. The reply is decoded through adapter() into Data, whose three
 * nested types mirror the three selections. Every type compares and hashes by its fields,
 * combining several fields with the usual multiply-by-31 scheme.
 */
package app.graphql

import app.graphql.adapter.CreditStateAdapter
import app.graphql.adapter.LoanAppGuidInputAdapter
import loan.model.CreditState as CreditStateType
import app.loan.graphql.CreditReportBottomSheetFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.util.Date

/**
 * Equality and hashing use loanAppGuid alone, so two queries for the same application are equal.
 */
class ExtraLoanAppDataQuery(
    val loanAppGuid: String
) : Query<ExtraLoanAppDataQuery.Data> {
    /**
     * The root type name passed here is "Query", matching the operation keyword in QUERY_DOCUMENT.
     */
    override fun rootField() = A3.rootOf("Query")

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Passes the whole query object to the input adapter; the document declares $loanAppGuid as
     * ID!, matching the non-null Kotlin type.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        return LoanAppGuidInputAdapter.toJson(writer, customScalarAdapters, this@ExtraLoanAppDataQuery)
    }

    /**
     * Response decoding is delegated to the adapter named here, wrapped with obj() and typed as
     * Adapter<Data>.
     */
    override fun adapter(): Adapter<Data> = CreditStateAdapter.obj()

    override fun toString(): String = "ExtraLoanAppDataQuery(loanAppGuid=$loanAppGuid)"

    override fun hashCode(): kotlin.Int {
        return loanAppGuid.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExtraLoanAppDataQuery) {
            return false
        }
        if (loanAppGuid != other.loanAppGuid) {
            return false
        }
        return true
    }

    /**
     * creditState is required, while userLoanApp and latestFinding may each be null.
     */
    class Data(
        val creditState: CreditState,
        val userLoanApp: UserLoanApp?,
        val latestFinding: LatestFinding?
    ) : Query.Data {

        override fun toString() =
            "Data(creditState=$creditState, user_loan_app=$userLoanApp, latestFinding=$latestFinding)"

        /**
         * Folds the fields in declaration order with factor 31, and a null counts as 0; for
         * example, creditState hash 1 with both others null goes 1, then 31, then 961.
         */
        override fun hashCode(): kotlin.Int {
            var result = creditState.hashCode()
            result = 31 * result + (userLoanApp?.hashCode() ?: 0)
            result = 31 * result + (latestFinding?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (creditState != other.creditState) {
                return false
            }
            if (userLoanApp != other.userLoanApp) {
                return false
            }
            if (latestFinding != other.latestFinding) {
                return false
            }
            return true
        }
    }

    /**
     * The model type is imported as CreditStateType because this nested class reuses the name
     * CreditState, and inside this file the bare name refers to the nested class.
     */
    class CreditState(
        val state: CreditStateType
    ) {
        override fun toString(): String = "CreditState(state=$state)"

        override fun hashCode(): kotlin.Int {
            return state.hashCode()
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreditState) {
                return false
            }
            if (state != other.state) {
                return false
            }
            return true
        }
    }

    /**
     * A null creditReports and an empty list differ: null hashes to 0, an empty list to 1.
     */
    class UserLoanApp(
        val creditReports: List<CreditReport>?
    ) {
        override fun toString(): String = "User_loan_app(credit_reports=$creditReports)"

        override fun hashCode(): kotlin.Int {
            return (creditReports?.hashCode() ?: 0)
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UserLoanApp) {
                return false
            }
            if (creditReports != other.creditReports) {
                return false
            }
            return true
        }
    }

    /**
     * Pairs the __typename the document requests with the values selected by
     * CreditReportBottomSheetFragment, whose selection in the document is id and updated_at;
     * equals and hashCode use both.
     */
    class CreditReport(
        val typename: String,
        val creditReportBottomSheetFragment: CreditReportBottomSheetFragment
    ) {
        override fun toString(): String {
            return "Credit_report(" +
                "__typename=$typename, " +
                "creditReportBottomSheetFragment=$creditReportBottomSheetFragment)"
        }
        /**
         * Computed as 31 times the typename hash plus the fragment hash; for example, hashes 2 and
         * 5 give 67.
         */
        override fun hashCode(): kotlin.Int {
            var result = typename.hashCode()
            result = 31 * result + creditReportBottomSheetFragment.hashCode()
            return result
        }
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CreditReport) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (creditReportBottomSheetFragment != other.creditReportBottomSheetFragment) {
                return false
            }
            return true
        }
    }

    /**
     * submissionAt is a java.util.Date, so equality and hashing follow Date, which compares by
     * millisecond time value.
     */
    class LatestFinding(
        val submissionAt: Date
    ) {
        override fun toString(): String {
            return "LatestFinding(submissionAt=$submissionAt)"
        }
        override fun hashCode(): kotlin.Int {
            return submissionAt.hashCode()
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LatestFinding) {
                return false
            }
            if (submissionAt != other.submissionAt) {
                return false
            }
            return true
        }
    }

    /**
     * id(), document() and name() read these shared values. The fragment definition follows the
     * operation in QUERY_DOCUMENT so that the spread inside credit_reports resolves within the
     * same document, and \$ escapes keep $loanAppGuid out of Kotlin templating.
     */
    companion object {
        const val OPERATION_ID: String =
            "f9762c446e3c2e96ddfa7e4430c66e08d29e94ebc3133a0d4265b35ab6d14074"
        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * query extraLoanAppData($loanAppGuid: ID!) {
         *   creditState(loanAppGuid: $loanAppGuid) {
         *     state
         *   }
         *   user_loan_app(guid: $loanAppGuid) {
         *     credit_reports {
         *       __typename
         *       ...CreditReportBottomSheetFragment
         *     }
         *   }
         *   latestFinding(loanAppGuid: $loanAppGuid) {
         *     submissionAt
         *   }
         * }
         *
         * fragment CreditReportBottomSheetFragment on CreditReport {
         *   id
         *   updated_at
         * }
         */
        val QUERY_DOCUMENT: String
            get() = "query extraLoanAppData(\$loanAppGuid: ID!) { creditState(loanAppGuid: \$loanAppGuid) { state } user_loan_app(guid: \$loanAppGuid) { credit_reports { __typename ...CreditReportBottomSheetFragment } } latestFinding(loanAppGuid: \$loanAppGuid) { submissionAt } }  fragment CreditReportBottomSheetFragment on CreditReport { id updated_at }"
        /**
         * Matches the operation name inside QUERY_DOCUMENT, which starts lowercase, unlike the
         * class name.
         */
        const val OPERATION_NAME: String = "extraLoanAppData"
    }
}
