/*
 * Reads and writes the top-level data of the delete-note mutation, which holds a single optional
 * field. fromJson scans the object's keys and hands delete_user_loan_app_note to
 * SuccessfulAdapter, and toJson writes that one key back.
 */
package app.graphql.adapter

import app.graphql.DeleteLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeleteLoanAppNoteAdapter : Adapter<DeleteLoanAppNoteMutation.Data> {
    private val RESPONSE_KEYS = listOf("delete_user_loan_app_note")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DeleteLoanAppNoteMutation.Data {
        var deleteUserLoanAppNote: DeleteLoanAppNoteMutation.DeleteUserLoanAppNote? = null
        // The loop ends once selectName reports no further matching key. The reader skips names
        // that are not in RESPONSE_KEYS rather than stopping the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> deleteUserLoanAppNote = SuccessfulAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so an absent or null field yields Data with deleteUserLoanAppNote =
        // null.
        return DeleteLoanAppNoteMutation.Data(
            deleteUserLoanAppNote = deleteUserLoanAppNote,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DeleteLoanAppNoteMutation.Data,
    ) {
        writer.name("delete_user_loan_app_note")
        SuccessfulAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deleteUserLoanAppNote)
    }
}
