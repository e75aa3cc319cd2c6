/*
 * Converts the User_loan_app object of GetLoanAppDataQuery. It mixes built-in Boolean adapters, a
 * DateTime custom scalar looked up in customScalarAdapters, and nested object adapters for status,
 * the note and the log list. fromJson gathers every field into a local nullable variable, then
 * checks the required ones when building the model. toJson writes all ten fields in the order of
 * RESPONSE_NAMES, nulls included.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.model.DateTimeScalars

/**
 * The loan application of getLoanAppData. allow_return, status and allow_prequal are required;
 * every other field stays null when absent.
 */
object UserLoanAppNestedAdapter : Adapter<GetLoanAppDataQuery.User_loan_app> {
  /**
   * Positions here are the indices matched in fromJson: allow_return is 0, status is 4 and
   * allow_pre_approval is 9. Inserting a name shifts every later index, and the when branches must
   * shift with it.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "allow_return",
    "preapp_sent_date",
    "prequal_sent_date",
    "submitted_by_lo",
    "status",
    "user_loan_app_note",
    "user_loan_app_logs",
    "allow_credit_order",
    "allow_prequal",
    "allow_pre_approval",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLoanAppDataQuery.User_loan_app {
    var allowReturn: Boolean? = null
    var preappSentDate: Date? = null
    var prequalSentDate: Date? = null
    var submittedByLo: Boolean? = null
    var status: GetLoanAppDataQuery.Status? = null
    var userLoanAppNote: GetLoanAppDataQuery.User_loan_app_note? = null
    var userLoanAppLogs: List<GetLoanAppDataQuery.User_loan_app_log>? = null
    var allowCreditOrder: Boolean? = null
    var allowPrequal: Boolean? = null
    var allowPreApproval: Boolean? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // allow_return and allow_prequal (index 8) go through BooleanAdapter, while the optional
        // flags use NullableBooleanAdapter. The required pair is checked with !! when the model is
        // built.
        0 -> allowReturn = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Dates are decoded by whatever adapter customScalarAdapters holds for
        // DateTimeScalars.type, wrapped with nullable() so a JSON null gives a null Date.
        1 -> preappSentDate = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> prequalSentDate = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
        3 -> submittedByLo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // status is a required object: it uses obj() without nullable(), and status!! below throws
        // if it never arrived.
        4 -> status = ImportedAdapter.obj().fromJson(reader, customScalarAdapters)
        5 -> userLoanAppNote = NoteUpdateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The outer nullable() lets the whole log list be null, but list() hands each element
        // straight to the object adapter, so the entries themselves have no null case.
        6 -> userLoanAppLogs = LabeledEntityAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        7 -> allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The three !! checks are where a missing required field surfaces, as a NullPointerException.
    // The other seven fields pass through as read, null when absent.
    return GetLoanAppDataQuery.User_loan_app(
      allow_return = allowReturn!!,
      preapp_sent_date = preappSentDate,
      prequal_sent_date = prequalSentDate,
      submitted_by_lo = submittedByLo,
      status = status!!,
      user_loan_app_note = userLoanAppNote,
      user_loan_app_logs = userLoanAppLogs,
      allow_credit_order = allowCreditOrder,
      allow_prequal = allowPrequal!!,
      allow_pre_approval = allowPreApproval,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoanAppDataQuery.User_loan_app,
  ) {
    // Every key is written, optional or not, so a round trip produces explicit nulls where
    // fromJson found nothing.
    writer.name("allow_return")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_return)
    writer.name("preapp_sent_date")
    // Writing uses the same DateTime adapter lookup as reading, so dates are encoded by whichever
    // adapter is registered for that scalar.
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.preapp_sent_date)
    writer.name("prequal_sent_date")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.prequal_sent_date)
    writer.name("submitted_by_lo")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted_by_lo)
    writer.name("status")
    ImportedAdapter.obj().toJson(writer, customScalarAdapters, value.status)
    writer.name("user_loan_app_note")
    NoteUpdateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_note)
    writer.name("user_loan_app_logs")
    LabeledEntityAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_logs)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_credit_order)
    writer.name("allow_prequal")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_prequal)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_pre_approval)
  }
}
