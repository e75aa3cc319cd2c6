/*
 * Defines a GraphQL query that fetches everything a services screen needs in one request: VOIE
 * orders, credit reports, the latest AUS finding overall and per provider, and verification state
 * for both the loan and the user loan app. Variables are written by LoanAppInputAdapter from this
 * object's two properties, and the response is read by UserLoanAppAdapter6 into the nested Data
 * classes below. The companion Document supplies the query text with two fragments appended, so
 * any field added to a selection there needs a matching property here and in the adapters.
 */
package app.graphql

import app.graphql.adapter.LoanAppInputAdapter
import app.graphql.adapter.UserLoanAppAdapter6
import app.loan.graphql.AusFindingLite
import app.loan.graphql.LoanFragment2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * The `getServicesScreen` GraphQL query and its response model.
 */
data class GetServicesScreenQuery(val loanGuid: Optional<String?>, val loanAppGuid: String) : Query<GetServicesScreenQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    /**
     * Operation id used by Apollo for persisted queries; it is tied to the exact text in Document,
     * so the two must change together.
     */
    override fun id(): String = "01293f79ee365e8a5fd8d76c3e115af3802cce6a9195a6cd21ddec52a0b70eaf"

    override fun adapter(): Adapter<Data> = UserLoanAppAdapter6.obj()

    override fun document(): String = Document.text()

    override fun name(): String = "getServicesScreen"

    /**
     * loanGuid is an Optional so it can be left out entirely rather than sent as null, while
     * loanAppGuid is always sent because the document declares it as ID!.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanAppInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Each property maps one root field of the response; du and lpa are aliases of latestFinding
     * filtered by provider, so three properties come from the same server field with different
     * arguments.
     */
    data class Data(
        val voieOrders: List<VoieOrder>,
        val creditReports: List<CreditReport>,
        val latestFinding: LatestFinding?,
        val du: Du?,
        val lpa: Lpa?,
        val loan: Loan?,
        val user_loan_app: User_loan_app?,
    ) : Query.Data

    data class VoieOrder(
        val orderId: String?,
        val errorMessage: String?,
        val reportReady: Boolean,
        val reportApproved: Boolean,
        val updatedAt: Date,
        val report: Report?,
    )

    data class Report(
        val employers: List<Employer>,
    )

    data class Employer(
        val grossMonthlyIncome: Double,
    )

    data class CreditReport(
        val guid: String,
        val id: String,
        val updatedDate: String,
        val qualifyingScore: Int?,
    )

    /**
     * Every field is nullable, unlike User_loan_app where the four verification counters and flags
     * are non-null. loanVOIEOrders is an alias of verification_orders requested with limit 1 and
     * newest first, so it carries at most the most recent order.
     */
    data class Loan(
        val allow_voa_order: Boolean?,
        val has_voa_order: Boolean?,
        val pending_voa_orders: Int?,
        val needing_report_approval_voa_orders: Int?,
        val loanVOIEOrders: List<LoanVOIEOrder>?,
        val borrower_full_name: String?,
        val rate_locked: Boolean?,
        val rate_expiration_time: Date?,
        val ob_loan: Ob_loan?,
        val appraisals: List<Appraisal>?,
    )

    data class LoanVOIEOrder(
        val guid: String,
        val account_report: Account_report?
    )

    data class Account_report(
        val accounts: List<Account?>
    )

    data class Account(
        val available_balance: Double?
    )

    data class Appraisal(
        val appraisal_histories: Appraisal_histories?
    )

    data class Appraisal_histories(
        val nodes: List<Node?>?
    )

    data class Node(
        val servicer_read: Boolean
    )

    /**
     * __typename is selected alongside the OBLoanFragment spread, and the fragment's fields arrive
     * bundled in LoanFragment2.
     */
    data class Ob_loan(
        val __typename: String,
        val oBLoanFragment: LoanFragment2,
    )

    /**
     * Mirrors the verification fields on Loan but for the loan app, with the same single newest
     * verification order selection.
     */
    data class User_loan_app(
        val allow_voa_order: Boolean,
        val has_voa_order: Boolean,
        val pending_voa_orders: Int,
        val needing_report_approval_voa_orders: Int,
        val loanAppVOIEOrders: List<LoanAppVOIEOrder>?,
    )

    data class LoanAppVOIEOrder(
        val guid: String,
        val account_report: Account_report1?,
    )

    /**
     * Has the same shape as Account_report but is a distinct class because it is reached through a
     * different selection path.
     */
    data class Account_report1(
        val accounts: List<Account1?>,
    )

    data class Account1(
        val available_balance: Double?,
    )

    /**
     * Du and Lpa share the AusFindingLite fragment; __typename is selected next to the spread.
     */
    data class Du(
        val __typename: String,
        val ausFindingLite: AusFindingLite,
    )

    /**
     * Unfiltered latestFinding, selecting only submissionAt.
     */
    data class LatestFinding(
        val submissionAt: Date,
    )

    data class Lpa(
        val __typename: String,
        val ausFindingLite: AusFindingLite,
    )

    companion object Document {
        // Dollar signs are escaped so Kotlin does not treat the GraphQL variables as string
        // templates; the fragment definitions follow the operation in the same string.
        fun text(): String =
            "query getServicesScreen(\$loanGuid: ID, \$loanAppGuid: ID!) { voieOrders(loanGuid: \$loanGuid, userLoanAppGuid: \$loanAppGuid, borrowerType: BORROWER) { orderId errorMessage reportReady reportApproved updatedAt report { employers { grossMonthlyIncome } } } creditReports(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { guid id updatedDate qualifyingScore } latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid) { submissionAt } du: latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: DU) { __typename ...AusFindingLite } lpa: latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: LPA) { __typename ...AusFindingLite } loan(guid: \$loanGuid) { allow_voa_order has_voa_order pending_voa_orders needing_report_approval_voa_orders loanVOIEOrders: verification_orders(limit: 1, order: \"created_at DESC\") { guid account_report { accounts { available_balance } } } borrower_full_name rate_locked rate_expiration_time ob_loan { __typename ...OBLoanFragment } appraisals { appraisal_histories { nodes { servicer_read } } } } user_loan_app(guid: \$loanAppGuid) { allow_voa_order has_voa_order pending_voa_orders needing_report_approval_voa_orders loanAppVOIEOrders: verification_orders(limit: 1, order: \"created_at DESC\") { guid account_report { accounts { available_balance } } } } }  fragment AusFindingLite on AusFindingRecord { guid provider riskAssessment loanType submissionAt }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }"
    }
}
