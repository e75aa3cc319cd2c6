/*
 * Describes a GraphQL query that fetches, for one loan, whether DU findings can be requested,
 * whether new DU findings are available, and the most recent AUS findings of the chosen AUS type.
 * The constructor properties supply the query's two variables. serializeVariables writes them to
 * JSON through LoanInputAdapter4, and adapter() reads the response into Data through
 * LoanWrapperAdapter3. document() and name() expose the query text and operation name.
 */
package app.graphql

import app.graphql.adapter.LoanInputAdapter4
import app.graphql.adapter.LoanWrapperAdapter3
import app.loan.graphql.AusFindingsSummary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.AutomatedUnderwritingSystemType

data class AusSummaryFindingsForLoanQuery(val loanGuid: String, val ausType: AutomatedUnderwritingSystemType) : Query<AusSummaryFindingsForLoanQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    companion object AusSummaryQueryText {
        // In a Kotlin raw string `${'$'}` emits a literal dollar sign, so the text keeps the
        // GraphQL variables $loanGuid and $ausType instead of interpolating the Kotlin properties
        // with those names.
        fun text() = """query ausSummaryFindingsForLoan(${'$'}loanGuid: ID!, ${'$'}ausType: AutomatedUnderwritingSystemType!) { loan(guid: ${'$'}loanGuid) { can_request_du_findings new_du_findings_available most_recent_aus_findings(aus_type: ${'$'}ausType) { __typename ...AusFindingsSummaryType } } }  fragment AusFindingsSummaryType on AusFinding { aus_identifier submission_date recommendation analysis { ltv housing_expense_ratio total_expense_ratio } loan_detail { loan_type_code interest_rate combined_loan_amount } }"""
    }

    data class Data(val loan: AusSummaryLoan?) : Query.Data
    /**
     * toString prints the GraphQL field names, such as can_request_du_findings, rather than the
     * Kotlin property names.
     */
    data class AusSummaryLoan(val canRequestDuFindings: Boolean, val newDuFindingsAvailable: Boolean, val mostRecentAusFindings: AusMostRecentFindings?) {
        override fun toString(): String =
            "Loan(can_request_du_findings=$canRequestDuFindings, new_du_findings_available=$newDuFindingsAvailable, most_recent_aus_findings=$mostRecentAusFindings)"
    }
    /**
     * __typename holds the concrete type name returned for the field, and the fields selected by
     * the AusFindingsSummaryType fragment are grouped in ausFindingsSummaryType.
     */
    data class AusMostRecentFindings(val __typename: String, val ausFindingsSummaryType: AusFindingsSummary) {
        override fun toString(): String =
            "Most_recent_aus_findings(__typename=${__typename}, ausFindingsSummaryType=$ausFindingsSummaryType)"
    }

    /**
     * The whole query object is passed, so the adapter reads loanGuid and ausType from its
     * properties.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanInputAdapter4.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the adapter so it reads the response object into Data, where loan stays null if
     * the server returns null for it.
     */
    override fun adapter(): Adapter<Data> {
        return LoanWrapperAdapter3.obj()
    }

    override fun document(): String = text()
    override fun id(): String = "6097c0c40a7deafdc3b9fe10eb489d8607f3ce6dc97843fbc5e2b93a569283f3"
    override fun name(): String = "ausSummaryFindingsForLoan"

}
