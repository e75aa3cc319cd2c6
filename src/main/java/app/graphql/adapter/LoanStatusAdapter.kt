/*
 * Reads and writes the loan object of GetServicesScreenQuery. It has ten optional fields, from VOA
 * order flags and counts to a nested ob_loan and two lists of nested objects. fromJson collects
 * each field into a local and builds the Loan once the object ends. No field is required, so an
 * empty object gives a Loan with every value null. Both lists are read with nullable elements and
 * compacted before construction.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.model.DateTimeScalars
import java.util.Date

object LoanStatusAdapter : Adapter<GetServicesScreenQuery.Loan> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetServicesScreenQuery.Loan {

        var allowVoaOrder: Boolean? = null
        var hasVoaOrder: Boolean? = null
        var pendingVoaOrders: Int? = null
        var needingReportApprovalVoaOrders: Int? = null
        var loanVOIEOrders: List<GetServicesScreenQuery.LoanVOIEOrder?>? = null
        var borrowerFullName: String? = null
        var rateLocked: Boolean? = null
        var rateExpirationTime: Date? = null
        var obLoan: GetServicesScreenQuery.Ob_loan? = null
        var appraisals: List<GetServicesScreenQuery.Appraisal?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> allowVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> pendingVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> needingReportApprovalVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The chain works from the inside out: obj() reads each order object with
                // GuidAccountReportAdapter, nullable() allows null entries, list() handles the
                // array, and the outer nullable() allows the whole field to be null.
                4 -> loanVOIEOrders = GuidAccountReportAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                5 -> borrowerFullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // rate_expiration_time relies on the Date adapter registered under
                // DateTimeScalars.type in customScalarAdapters, the same one toJson uses.
                7 -> rateExpirationTime = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                // ob_loan is buffered with obj(true) before TypenameAdapter5 reads it, so that
                // adapter can rewind within the object.
                8 -> obLoan = TypenameAdapter5.obj(true).nullable().fromJson(reader, customScalarAdapters)
                9 -> appraisals = AppraisalHistoriesAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // filterNotNull drops null entries and keeps the order: [a, null, b] becomes [a, b]. An
        // all-null list becomes empty, not null, and a null list stays null through ?..
        return GetServicesScreenQuery.Loan(
            allowVoaOrder,
            hasVoaOrder,
            pendingVoaOrders,
            needingReportApprovalVoaOrders,
            loanVOIEOrders?.filterNotNull(),
            borrowerFullName,
            rateLocked,
            rateExpirationTime,
            obLoan,
            appraisals?.filterNotNull()
        )
    }

    /**
     * Every name is written even when its value is null, and the lists go through the same
     * nullable-element adapters used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Loan) {
        writer.name("allow_voa_order")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_voa_order)
        writer.name("has_voa_order")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_voa_order)
        writer.name("pending_voa_orders")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)
        writer.name("needing_report_approval_voa_orders")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.needing_report_approval_voa_orders)
        writer.name("loanVOIEOrders")
        GuidAccountReportAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.loanVOIEOrders)
        writer.name("borrower_full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_full_name)
        writer.name("rate_locked")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rate_locked)
        writer.name("rate_expiration_time")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.rate_expiration_time)
        writer.name("ob_loan")
        TypenameAdapter5.obj(true).nullable().toJson(writer, customScalarAdapters, value.ob_loan)
        writer.name("appraisals")
        AppraisalHistoriesAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.appraisals)
    }

    /**
     * Positions 0 to 9 must match the when branches. loanVOIEOrders is camel case while the other
     * names are snake case, and the JSON has to use these exact spellings.
     */
    private val RESPONSE_NAMES = listOf("allow_voa_order", "has_voa_order", "pending_voa_orders", "needing_report_approval_voa_orders", "loanVOIEOrders", "borrower_full_name", "rate_locked", "rate_expiration_time", "ob_loan", "appraisals")
}
