/*
 * Maps a loan application note between JSON and the User_loan_app_note model. note is a nullable
 * string and updated_at is a date-time custom scalar. The Date conversion is done by whichever
 * adapter customScalarAdapters supplies for DateTimeScalars.type, and the same lookup is used on
 * read and on write.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import loan.model.DateTimeScalars

public object NoteUpdateAdapter : Adapter<GetLoanAppDataQuery.User_loan_app_note> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "note",
    "updated_at",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLoanAppDataQuery.User_loan_app_note {
    var _note: String? = null
    var _updatedAt: Date? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _note = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        // The adapter for DateTimeScalars.type is looked up on each call and must produce and
        // accept java.util.Date.
        1 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader,
            customScalarAdapters)

        else -> break@loop
      }
    }

    // updated_at is required, so !! throws when its key was absent, whereas an absent note simply
    // stays null.
    return GetLoanAppDataQuery.User_loan_app_note(
      note = _note,
      updated_at = _updatedAt!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoanAppDataQuery.User_loan_app_note
  ) {
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("updated_at")
    // Writing goes through the same scalar lookup as reading, so a Date round-trips through one
    // registered adapter.
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters,
        value.updated_at)
  }
}
