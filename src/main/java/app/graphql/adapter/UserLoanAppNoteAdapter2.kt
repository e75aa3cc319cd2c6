/*
 * Reads and writes the data returned by CreateLoanAppNoteMutation. Its only key,
 * "user_loan_app_note", holds either the created note as an object parsed by NoteUpdatedAtAdapter2
 * or null.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppNoteAdapter2 : Adapter<CreateLoanAppNoteMutation.CreateUserLoanAppNoteData> {
  private val RESPONSE_FIELDS = listOf(
    "user_loan_app_note"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanAppNoteMutation.CreateUserLoanAppNoteData {
    var _userLoanAppNote: CreateLoanAppNoteMutation.UserLoanAppNote? = null

    while(true) {
      // Any result other than 0 ends the loop, and a repeated key keeps its last value.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _userLoanAppNote = NoteUpdatedAtAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is required, so an empty object {} yields data with a null note rather than an
    // error.
    return CreateLoanAppNoteMutation.CreateUserLoanAppNoteData(
      userLoanAppNote = _userLoanAppNote
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLoanAppNoteMutation.CreateUserLoanAppNoteData) {
    writer.name("user_loan_app_note")
    NoteUpdatedAtAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanAppNote)
  }
}
