/*
 * Defines an Apollo query that takes a start date, an end date and an optional pay calendar id,
 * and returns payroll detail rows plus a summary total. LoanDateRangeInputAdapter writes the
 * variables, and the object adapter built from LbaWareNetPayAdapter reads the response into Data.
 * The nested data classes mirror the selection set in the document string.
 */
package app.graphql

import app.graphql.adapter.LbaWareNetPayAdapter
import app.graphql.adapter.LoanDateRangeInputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class MimeroNetPayQuery(
    val startDate: String,
    val endDate: String,
    val payCalendarId: Optional<Int?>,
) : Query<MimeroNetPayQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    data class Data(
        val lbaWareNetPay: LbaWareNetPay?,
    ) : Query.Data

    data class LbaWareNetPay(
        val payrollDetails: List<PayrollDetail?>?,
        val payrollSummary: PayrollSummary?,
    )

    data class PayrollDetail(
        val borr: String?,
        val loanNo: String?,
        val loanID: Int?,
        val loanAmt: Double?,
        val amount: Double?,
        val bps: Double?,
        val adjType: String?,
    )

    data class PayrollSummary(
        val loanAmt: Double?,
        val amount: Double?,
    )

    companion object MimeroNetPayDocument {

        /**
         * The endDate variable is passed to the field's stopDate argument, and each selected field
         * must match a property the response adapter fills.
         */
        val document: String =
            "query MimeroNetPay(${'$'}startDate: String!, ${'$'}endDate: String!, ${'$'}payCalendarId: Int) { lbaWareNetPay(startDate: ${'$'}startDate, stopDate: ${'$'}endDate, payCalendarId: ${'$'}payCalendarId) { payrollDetails { borr loanNo loanID loanAmt amount bps adjType } payrollSummary { loanAmt amount } } }"
    }

    override fun id(): String =
        "c892912effe823762765efbc1914507238b6adccfd8375ae29edf16f33b64065"

    override fun name(): String = "MimeroNetPay"

    override fun document(): String = MimeroNetPayDocument.document

    /**
     * obj() wraps the adapter so the response is read as a JSON object.
     */
    override fun adapter() =
        (LbaWareNetPayAdapter).obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) =
        (LoanDateRangeInputAdapter).toJson(writer, customScalarAdapters, this)
}
