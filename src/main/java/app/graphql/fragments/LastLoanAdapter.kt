/*
 * Decodes one activity-log entry whose concrete type is known only from its __typename. fromJson
 * first scans the object for __typename. Then, for each type condition the typename satisfies, it
 * rewinds the reader and lets the matching fragment adapter read the same object again. Re-reading
 * needs a buffered reader, which ActivityLogFragmentAdapter supplies through obj(true). toJson
 * writes __typename and then lets whichever fragment is set append its fields into the same
 * object.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LastLoanAdapter : Adapter<ActivityLogFragment.Last_loan_by_loan_activity_log> {
  private val RESPONSE_KEYS = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityLogFragment.Last_loan_by_loan_activity_log {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a typename no fragment can be chosen, so the entry is rejected outright.
    if (__typename == null) throw IllegalStateException("__typename was not found")
    var _activityLogLoan: ActivityLogLoan? = null
    // This is true when __typename is "Loan". A typename can't match both conditions, so at most
    // one fragment is filled, and for any other type both stay null.
    if (possibleTypes("Loan").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Re-read the buffered object for the type-specific fragment
        reader.rewind()
      _activityLogLoan = LoanIdentifierAdapter.fromJson(reader, customScalarAdapters)
    }

    var _activityLogLoanApp: ActivityLogLoanApp? = null
    if (possibleTypes("UserLoanApp").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
      _activityLogLoanApp = ActivityLogLoanAppAdapter.fromJson(reader, customScalarAdapters)
    }

    return ActivityLogFragment.Last_loan_by_loan_activity_log(
      __typename = __typename,
      activityLogLoan = _activityLogLoan,
      activityLogLoanApp = _activityLogLoanApp
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityLogFragment.Last_loan_by_loan_activity_log) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.activityLogLoan != null) { LoanIdentifierAdapter.toJson(writer, customScalarAdapters, value.activityLogLoan) }
    if (value.activityLogLoanApp != null) { ActivityLogLoanAppAdapter.toJson(writer, customScalarAdapters, value.activityLogLoanApp) }
  }
}
