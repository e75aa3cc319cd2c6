/*
 * Converts the Data of UpdateLoanAppNoteMutation to and from JSON. Its only field, keyed
 * update_user_loan_app_note, is a nullable object delegated to UserLoanAppNoteAdapter. Reading
 * loops over the response's names until the object ends, and writing always emits that one key.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation.Data
import app.graphql.UpdateLoanAppNoteMutation.Update_user_loan_app_note
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UpdateLoanAppNoteDataAdapter : Adapter<Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // Stays null when the key is missing or holds JSON null, and Data accepts either case
        // without error.
        var updateUserLoanAppNote: Update_user_loan_app_note? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() short-circuits a JSON null; otherwise obj() reads the nested object
                // through UserLoanAppNoteAdapter.
                0 -> updateUserLoanAppNote =
                    UserLoanAppNoteAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(
            update_user_loan_app_note = updateUserLoanAppNote
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // The key is written unconditionally, with null as its value when there is no note
        // payload.
        writer.name("update_user_loan_app_note")
        UserLoanAppNoteAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.update_user_loan_app_note
        )
    }

    private val RESPONSE_NAMES = listOf(
        "update_user_loan_app_note"
    )
}
