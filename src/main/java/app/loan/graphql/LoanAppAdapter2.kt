/*
 * Converts between JSON and a loan application overview, and enforces which keys must be present.
 * fromJson reads each key into a nullable local, then builds the overview with non-null assertions
 * on the required ones. A missing guid, status, phase count or other required key therefore throws
 * instead of producing a partial object. The submitted_at date goes through the adapter registered
 * for DateTimeScalars.type, and the log list has its null entries dropped. toJson writes all
 * twelve keys in RESPONSE_NAMES order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.model.DateTimeScalars
import java.util.Date
import app.loan.graphql.StatusAdapter as LoanAppStatusAdapter
import app.loan.graphql.LabelAdapter as UserLoanAppLogAdapter

internal object LoanAppAdapter2 : Adapter<LoanAppOverview> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanAppOverview {
    var borrowerName: String? = null
    var submittedAt: Date? = null
    var allowCreditOrder: Boolean? = null
    var allowPreApproval: Boolean? = null
    var allowPrequal: Boolean? = null
    var allowReturn: Boolean? = null
    var guid: String? = null
    var phasesComplete: Int? = null
    var totalPhases: Int? = null
    var statusMessage: String? = null
    var status: LoanAppOverview.Status? = null
    var userLoanAppLogs: List<LoanAppOverview.UserLoanAppLog?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> borrowerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The date adapter is looked up from customScalarAdapters on each call rather than fixed
        // here. Wrapping it in nullable() lets a JSON null through as null.
        1 -> submittedAt =
            customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> allowPreApproval =
            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // From here through status the non-null adapters are used. These keys must carry a value,
        // which matches the !! checks when the result is built.
        4 -> allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> allowReturn = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> phasesComplete = IntAdapter.fromJson(reader, customScalarAdapters)
        8 -> totalPhases = IntAdapter.fromJson(reader, customScalarAdapters)
        9 -> statusMessage = StringAdapter.fromJson(reader, customScalarAdapters)
        10 -> status = LoanAppStatusAdapter.obj().fromJson(reader, customScalarAdapters)
        // The list itself and each of its entries may be null; null entries are removed when the
        // overview is built.
        11 -> userLoanAppLogs =
            UserLoanAppLogAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanAppOverview(
      borrower_name = borrowerName,
      submitted_at = submittedAt,
      allow_credit_order = allowCreditOrder,
      allow_pre_approval = allowPreApproval,
      allow_prequal = allowPrequal!!,
      allow_return = allowReturn!!,
      guid = guid!!,
      phases_complete = phasesComplete!!,
      total_phases = totalPhases!!,
      status_message = statusMessage!!,
      status = status!!,
      user_loan_app_logs = userLoanAppLogs?.filterNotNull()
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanAppOverview,
  ) {
    writer.name("borrower_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_name)
    writer.name("submitted_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.submitted_at)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_credit_order)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_pre_approval)
    writer.name("allow_prequal")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_prequal)
    writer.name("allow_return")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_return)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("phases_complete")
    IntAdapter.toJson(writer, customScalarAdapters, value.phases_complete)
    writer.name("total_phases")
    IntAdapter.toJson(writer, customScalarAdapters, value.total_phases)
    writer.name("status_message")
    StringAdapter.toJson(writer, customScalarAdapters, value.status_message)
    writer.name("status")
    LoanAppStatusAdapter.obj().toJson(writer, customScalarAdapters, value.status)
    writer.name("user_loan_app_logs")
    UserLoanAppLogAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.user_loan_app_logs)
  }

  /**
   * The branch numbers in fromJson index into this list, so reordering or inserting a name here
   * requires renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("borrower_name", "submitted_at",
      "allow_credit_order", "allow_pre_approval", "allow_prequal", "allow_return", "guid",
      "phases_complete", "total_phases", "status_message", "status", "user_loan_app_logs")
}
