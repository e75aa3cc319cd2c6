/*
 * Converts CreateLoanAppNoteMutation's Data to and from JSON, delegating create_user_loan_app_note
 * to UserLoanAppNoteAdapter2.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation.Data
import app.graphql.CreateLoanAppNoteMutation.CreateUserLoanAppNoteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of CreateLoanAppNoteMutation: create_user_loan_app_note, which may be null. */
object CreateUserLoanAppNoteAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("create_user_loan_app_note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var createUserLoanAppNote: CreateUserLoanAppNoteData? = null
    // Loops while the next key is create_user_loan_app_note; if it is absent the note stays null,
    // and a repeated key overwrites it.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // nullable() returns null for a JSON null without reaching UserLoanAppNoteAdapter2.
      createUserLoanAppNote = UserLoanAppNoteAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(createUserLoanAppNote)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("create_user_loan_app_note")
    // toJson always writes the key, and a null note goes out as JSON null.
    UserLoanAppNoteAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.createUserLoanAppNote)
  }
}
