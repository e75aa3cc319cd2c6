/*
 * Converts the update_user_loan_app_note result of UpdateLoanAppNoteMutation, which holds one
 * optional user_loan_app_note object parsed and written by NoteUpdatedAdapter.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppNoteAdapter : Adapter<UpdateLoanAppNoteMutation.Update_user_loan_app_note> {
    private val RESPONSE_NAMES = listOf("user_loan_app_note")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateLoanAppNoteMutation.Update_user_loan_app_note {
        // Stays null if the key is missing or its value is JSON null.
        var _userLoanAppNote: UpdateLoanAppNoteMutation.User_loan_app_note? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested object is read unbuffered, straight from the stream; nullable() turns
                // a JSON null into null.
                0 -> _userLoanAppNote = NoteUpdatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Since no field is required, a missing note does not fail; it just leaves the property
        // null.
        return UpdateLoanAppNoteMutation.Update_user_loan_app_note(
            user_loan_app_note = _userLoanAppNote,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoanAppNoteMutation.Update_user_loan_app_note,
    ) {
        writer.name("user_loan_app_note")
        // A null note is written as an explicit JSON null, not omitted, into the object the caller
        // opened.
        NoteUpdatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_note)
    }
}
