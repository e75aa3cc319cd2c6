/*
 * Defines a GraphQL operation that fetches a loan's two DU request flags and its most recent
 * automated underwriting findings for one system type, in the form the Apollo runtime needs. The
 * runtime sends it using name(), id() and document(), and serializeVariables() writes the
 * variables. adapter() parses the response into the nested Data, Loan and MostRecentAusFindings
 * classes. Every class is immutable and compares by value over all its fields.
 */
package app.graphql

import app.graphql.adapter.AusTypeInputAdapter
import app.graphql.adapter.LoanFieldAdapter
import graphql.AusFindingsType as AusFindings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.AutomatedUnderwritingSystemType

/**
 * Two instances with the same loanGuid and ausType are equal and hash alike, so they can act as
 * one map or cache key.
 */
class AusFindingsForLoanQuery(
    val loanGuid: String,
    val ausType: AutomatedUnderwritingSystemType

) : Query<AusFindingsForLoanQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * The id is a constant that does not depend on the variables, so every instance reports the
     * same value whatever loan it targets.
     */
    override fun id(): String = "6de6b0a3279d33b58b6f7bac3c3ab5f1d84a6f4ef6f02db1acf192afc65c530b"

    override fun document(): String =
        queryText()

    override fun name(): String = "ausFindingsForLoan"

    /**
     * Writing the variables is left entirely to AusTypeInputAdapter, which is handed this
     * instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) :Unit =
        AusTypeInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps LoanFieldAdapter so that Data is read and written as a JSON object.
     */
    override fun adapter(): Adapter<Data> = LoanFieldAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AusFindingsForLoanQuery) return false
        if (loanGuid != other.loanGuid) return false
        if (ausType != other.ausType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = loanGuid?.hashCode() ?: 0
        result = 31 * result + ausType.hashCode()
        return result
    }

    override fun toString(): String =
        "AusFindingsForLoanQuery(loanGuid=$loanGuid, ausType=$ausType)"

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the text, because a Kotlin raw string cannot
         * escape it and a bare $loanGuid would be read as a template. Both fragments are defined
         * after the operation in the same text, and every selection that spreads one also requests
         * __typename.
         */
        fun queryText(): String = """query ausFindingsForLoan(${'$'}loanGuid: ID!, ${'$'}ausType: AutomatedUnderwritingSystemType!) { loan(guid: ${'$'}loanGuid) { can_request_du_findings new_du_findings_available most_recent_aus_findings(aus_type: ${'$'}ausType) { __typename ...AusFindingsType } } }  fragment AusFindingMessageType on AusFindingMessage { lender_message_line { text } lender_message_table_row { column { value } } lender_parameter { parameter_number parameter_name parameter_value } message_id message_name message_type message_sub_type1 message_sub_type2 message_structure }  fragment AusFindingsType on AusFinding { aus_identifier recommendation lender_loan_number submission_number submission_date results_date submitted_by analysis { ltv cltv payment_shock housing_expense_ratio total_expense_ratio shortage reserve_months net_cash_back } loan_detail { amortization_term amortization_type interest_rate loan_type_code purposeof_loan purposeof_refi combined_loan_amount } property { sales_price property_street_address property_city property_state property_zip_code property_appraised_value subject_property_type_code property_will_be number_units } borrowers { applicant_id borrower_name last_name } borrower_credit_scores { applicant_id credit_data { unknown } } income_expenses { total_housing_payment total_expense_payment present_housing_expense } messages { loan_strengths_weaknesses { __typename ...AusFindingMessageType } risks_and_eligibility { __typename ...AusFindingMessageType } verification_and_approval_conditions { __typename ...AusFindingMessageType } observations { __typename ...AusFindingMessageType } } }"""
    }


    /**
     * loan is nullable, so callers must handle a response that carries no loan.
     */
    class Data(
        val loan: Loan?
    ) : Query.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (loan != other.loan) return false
            return true
        }

        override fun hashCode(): Int = loan?.hashCode() ?: 0

        override fun toString(): String = "Data(loan=$loan)"
    }

    /**
     * Both flags are non-null, while the findings may be null; toString prints the GraphQL field
     * names rather than the Kotlin ones.
     */
    class Loan(
        val canRequestDuFindings: Boolean,
        val newDuFindingsAvailable: Boolean,
        val mostRecentAusFindings: MostRecentAusFindings?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loan) return false
            if (canRequestDuFindings != other.canRequestDuFindings) return false
            if (newDuFindingsAvailable != other.newDuFindingsAvailable) return false
            if (mostRecentAusFindings != other.mostRecentAusFindings) return false
            return true
        }

        /**
         * Example: Loan(true, false, null) starts at 1231, then 31 * 1231 + 1237 = 39398, then 31
         * * 39398 + 0 = 1221338, using the JVM Boolean hashes 1231 for true and 1237 for false and
         * 0 for the null findings.
         */
        override fun hashCode(): Int {
            var result = canRequestDuFindings.hashCode()
            result = 31 * result + newDuFindingsAvailable.hashCode()
            result = 31 * result + (mostRecentAusFindings?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Loan(can_request_du_findings=$canRequestDuFindings, new_du_findings_available=$newDuFindingsAvailable, most_recent_aus_findings=$mostRecentAusFindings)"
    }

    /**
     * Pairs the response's __typename with the AusFindingsType fragment data; both are non-null,
     * and equality needs both to match.
     */
    class MostRecentAusFindings(
        val __typename: String,
        val ausFindingsType: AusFindings

    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MostRecentAusFindings) return false
            if (__typename != other.__typename) return false
            if (ausFindingsType != other.ausFindingsType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + ausFindingsType.hashCode()
            return result
        }

        override fun toString(): String =
            "Most_recent_aus_findings(__typename=${__typename}, ausFindingsType=$ausFindingsType)"
    }
}
