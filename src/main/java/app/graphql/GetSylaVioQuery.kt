/*
 * Describes a GraphQL query that loads one loan by guid with the large SylaVio fragment selection.
 * That selection covers borrower and co-borrower, the loan application, agents, partners,
 * milestones, disclosures, VOA orders and appraisal read status. The loanGuid property is the only
 * variable and is written by LoanGuidInputAdapter7. LoanAdapter7, wrapped by obj(), parses the
 * response into Data. All fields selected by the fragment are held together in one SylaVio value
 * rather than as separate properties.
 */
package app.graphql

import app.graphql.adapter.LoanAdapter7
import app.graphql.adapter.LoanGuidInputAdapter7
import app.loan.graphql.SylaVio
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetSylaVioQuery(val loanGuid: String) : Query<GetSylaVioQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * The `${'$'}loanGuid` form inside the raw string yields the literal GraphQL variable
     * $loanGuid, not a Kotlin template of the loanGuid property.
     */
    companion object SylaVioQueryText {
        /**
         * Fragments nest: SylaVio spreads BorrowerOverview, LoanAppOverview and
         * SylaVioPartnerFragment, and each spread also requests __typename. The
         * user_assignments argument is fixed to true and is not a variable.
         */
        fun text() = """query getSylaVio(${'$'}loanGuid: ID!) { loan(guid: ${'$'}loanGuid) { __typename ...SylaVio } }  fragment BorrowerOverview on LoanBorrower { app_user { name id guid } full_name co_borrower }  fragment LoanAppOverview on UserLoanApp { borrower_name submitted_at allow_credit_order allow_pre_approval allow_prequal allow_return guid phases_complete total_phases status_message status { started rejected submitted } user_loan_app_logs { id label created_at } }  fragment SylaVioPartnerFragment on Partner { name last_name profile_img_url }  fragment SylaVio on Loan { id guid borrower_full_name allow_credit_order allow_prequal allow_pre_approval allow_voa_order has_voa_order pending_voa_orders needing_report_approval_voa_orders latest_loan_doc_upload has_disclosure_packages disclosure_alert_count disclosure_assignments(user_assignments: true) { completed_at started_at created_at } loan_milestones { isCurrentMilestone loan_milestone_definition { name } } borrower { __typename ...BorrowerOverview } co_borrower { __typename ...BorrowerOverview } loan_amount loan_type loan_program loan_purpose prequal_sent_date preapp_sent_date user_loan_app { __typename ...LoanAppOverview } buyer_agent { partner { __typename ...SylaVioPartnerFragment } } seller_agent { partner { __typename ...SylaVioPartnerFragment } } partners { __typename ...SylaVioPartnerFragment } appraisals { appraisal_histories { nodes { servicer_read } } } }"""
    }

    /**
     * loan is nullable, so a response whose loan field is null gives Data with loan set to null.
     */
    data class Data(val loan: SylaVioLoan?) : Query.Data
    /**
     * The SylaVio fragment is spread directly on loan, so every loan field selected in the query
     * lives in sylaVio, with only __typename kept alongside it.
     */
    data class SylaVioLoan(val __typename: String, val sylaVio: SylaVio) {
        override fun toString(): String =
            "Loan(__typename=${__typename}, sylaVio=$sylaVio)"
    }

    /**
     * The adapter receives this query object and takes loanGuid from it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanGuidInputAdapter7.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return LoanAdapter7.obj()
    }

    /**
     * document() returns the same text as the companion's text(), so both always give the same
     * query.
     */
    override fun document(): String = text()
    override fun id(): String = "e92f76675f113889afd88be920b23f72c234e74da8d970a0de840b4740bac74e"
    /**
     * The operation name matches the name declared in the query text, getSylaVio.
     */
    override fun name(): String = "getSylaVio"

}
