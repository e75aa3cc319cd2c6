/*
 * Converts the activity-log object between JSON and ActivityLogFragment, passing each list element
 * to LastLoanAdapter. fromJson walks the object's keys and keeps only the one listed field. toJson
 * writes that field as a name/value pair without opening or closing an object, so the enclosing
 * object comes from the caller.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ActivityLogFragmentAdapter : Adapter<ActivityLogFragment> {
  private val RESPONSE_KEYS = listOf(
    "last_loan_by_loan_activity_log"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityLogFragment {
    var _lastLoanByActivityLog: List<ActivityLogFragment.Last_loan_by_loan_activity_log>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Each element is buffered through obj(true) so LastLoanAdapter can rewind and re-read it
        // once per fragment; a JSON null or a missing key both leave the list null.
        0 -> _lastLoanByActivityLog = LastLoanAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityLogFragment(
      last_loan_by_loan_activity_log = _lastLoanByActivityLog
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityLogFragment) {
    writer.name("last_loan_by_loan_activity_log")
    LastLoanAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.last_loan_by_loan_activity_log)
  }
}
