/*
 * Describes one GraphQL mutation that asks the server to fetch new automated underwriting findings
 * for a loan and returns either those findings or a list of errors. The constructor holds the two
 * variables, and the companion supplies the operation text. serializeVariables hands the whole
 * mutation to LoanInputAdapter to write the variables. adapter() reads the response into the
 * nested Data, Fetch_new_findings, Aus_findings and Error classes.
 */
package app.graphql

import app.graphql.adapter.FetchNewFindingsAdapter
import app.graphql.adapter.LoanInputAdapter
import graphql.AusFindingsType as AusFindings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.AusActionableError
import loan.model.AutomatedUnderwritingSystemType

data class AusFetchNewFindingsForLoanMutation(
    val loanGuid: String,
    val ausType: AutomatedUnderwritingSystemType
) : Mutation<AusFetchNewFindingsForLoanMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")
    data class Data(
        val fetch_new_findings: Fetch_new_findings?
    ) : Mutation.Data

    /**
     * Both members are nullable, so a response can carry findings, errors, both or neither, and
     * callers have to check each one.
     */
    data class Fetch_new_findings(
        val aus_findings: Aus_findings?,
        val errors: List<Error>?
    )

    /**
     * The document requests __typename next to the ...AusFindingsType spread, and the fragment's
     * fields are held whole in ausFindingsType rather than copied into this class.
     */
    data class Aus_findings(
        val __typename: String,
        val ausFindingsType: AusFindings
    )

    data class Error(
        val message: String?,
        val type: AusActionableError?
    )

    companion object {
        /**
         * The operation spreads AusFindingsType, which in turn spreads AusFindingMessageType into
         * each of the four message groups, so both fragment definitions must stay in this one
         * string for the document to be complete.
         */
        fun getDocument(): String = "mutation ausFetchNewFindingsForLoan(\$loanGuid: ID!, \$ausType: AutomatedUnderwritingSystemType!) { fetch_new_findings(loan_guid: \$loanGuid, aus_type: \$ausType) { aus_findings { __typename ...AusFindingsType } errors { message type } } }  fragment AusFindingMessageType on AusFindingMessage { lender_message_line { text } lender_message_table_row { column { value } } lender_parameter { parameter_number parameter_name parameter_value } message_id message_name message_type message_sub_type1 message_sub_type2 message_structure }  fragment AusFindingsType on AusFinding { aus_identifier recommendation lender_loan_number submission_number submission_date results_date submitted_by analysis { ltv cltv payment_shock housing_expense_ratio total_expense_ratio shortage reserve_months net_cash_back } loan_detail { amortization_term amortization_type interest_rate loan_type_code purposeof_loan purposeof_refi combined_loan_amount } property { sales_price property_street_address property_city property_state property_zip_code property_appraised_value subject_property_type_code property_will_be number_units } borrowers { applicant_id borrower_name last_name } borrower_credit_scores { applicant_id credit_data { unknown } } income_expenses { total_housing_payment total_expense_payment present_housing_expense } messages { loan_strengths_weaknesses { __typename ...AusFindingMessageType } risks_and_eligibility { __typename ...AusFindingMessageType } verification_and_approval_conditions { __typename ...AusFindingMessageType } observations { __typename ...AusFindingMessageType } } }"
    }

    /**
     * Fixed identifier returned for this exact operation text; Apollo can use operation ids for
     * persisted queries, so it belongs with getDocument().
     */
    override fun id(): String = "2b5aed3a7079080e1d1eeb7fbab31f4d12f8e97f0a4510431c33c5253879d401"

    override fun name(): String = "ausFetchNewFindingsForLoan"

    override fun document(): String = Companion.getDocument()

    override fun adapter(): Adapter<Data> = FetchNewFindingsAdapter.obj()

    /**
     * The document declares $loanGuid as ID! and $ausType as a non-null
     * AutomatedUnderwritingSystemType, which matches the two non-nullable constructor properties
     * passed here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanInputAdapter.writeValue(
            writer,
            customScalarAdapters,
            this,
        )
    }
}
