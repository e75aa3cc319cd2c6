/*
 * Reads and writes the user note returned by CreateLoanAppNoteMutation, which has a nullable text
 * field and an updated_at timestamp. The timestamp goes through whatever Date adapter
 * customScalarAdapters holds for DateTimeScalars.type, so both parsing and writing depend on that
 * registration.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import loan.model.DateTimeScalars

object NoteUpdatedAtAdapter2 : Adapter<CreateLoanAppNoteMutation.UserLoanAppNote> {
  private val RESPONSE_KEYS = listOf(
    "note",
    "updated_at",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateLoanAppNoteMutation.UserLoanAppNote {
    var note: String? = null
    var updatedAt: Date? = null
    // Indexes 0 and 1 follow the order of RESPONSE_KEYS, and each pass selects by name, so the two
    // keys may arrive in either order.
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateLoanAppNoteMutation.UserLoanAppNote(
      note = note,
      updated_at = updatedAt!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateLoanAppNoteMutation.UserLoanAppNote
  ) {
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.updated_at)
  }
}
