/*
 * Translates a paginated loan application entry between JSON and PaginatedLoanAppFragment. Reading
 * fills one local per key of RESPONSE_NAMES. Plain fields go through Apollo's built-in adapters,
 * submitted_at through the custom scalar adapter registered for DateTimeScalars.type, and status
 * through LoanAppEntityAdapter. Required values are checked while the result is constructed.
 * Writing emits the same seven keys in list order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.model.DateTimeScalars

public object LoanAppAdapter3 : Adapter<PaginatedLoanAppFragment> {
  /**
   * The position of each name is the number its branch uses in the when below. Reordering or
   * inserting names means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "borrower_name", "submitted_at",
      "pending_voa_orders", "needing_report_approval_voa_orders", "status")

  /**
   * Locals are named differently from the keys they hold. For example, pending_voa_orders lands in
   * _voaOrdersOutstanding and needing_report_approval_voa_orders in _voaOrdersAwaitingApproval.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedLoanAppFragment {
    var _loanAppId: String? = null
    var _loanAppGuid: String? = null
    var _borrowerName: String? = null
    var _submittedDate: Date? = null
    var _voaOrdersOutstanding: Int? = null
    var _voaOrdersAwaitingApproval: Int? = null
    var _status: PaginatedLoanAppFragment.Status? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loanAppId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loanAppGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _borrowerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() passes a JSON null through as null before the registered date adapter would
        // see it.
        3 -> _submittedDate = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
        4 -> _voaOrdersOutstanding = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> _voaOrdersAwaitingApproval = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads the status object in buffered form. That is what lets
        // LoanAppEntityAdapter rewind over it and read the nested fragment a second time.
        6 -> _status = LoanAppEntityAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // borrower_name and submitted_at may stay null. A missing id, guid, either count or status
    // makes the matching !! throw.
    return PaginatedLoanAppFragment(
      id = _loanAppId!!,
      guid = _loanAppGuid!!,
      borrower_name = _borrowerName,
      submitted_at = _submittedDate,
      pending_voa_orders = _voaOrdersOutstanding!!,
      needing_report_approval_voa_orders = _voaOrdersAwaitingApproval!!,
      status = _status!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedLoanAppFragment,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("borrower_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_name)
    writer.name("submitted_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.submitted_at)
    writer.name("pending_voa_orders")
    IntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)
    writer.name("needing_report_approval_voa_orders")
    IntAdapter.toJson(writer, customScalarAdapters, value.needing_report_approval_voa_orders)
    writer.name("status")
    LoanAppEntityAdapter.obj(true).toJson(writer, customScalarAdapters, value.status)
  }
}
