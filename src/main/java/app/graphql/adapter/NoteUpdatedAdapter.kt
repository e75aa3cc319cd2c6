/*
 * Converts a loan-app note record from the update-note mutation between JSON and its Kotlin class.
 * fromJson reads a nullable note string and a required updated_at timestamp, and toJson writes
 * both keys back in the same order. The timestamp goes through whatever Date adapter
 * customScalarAdapters supplies for DateTimeScalars.type, which is looked up again on every call.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.DateTimeScalars
import java.util.Date

object NoteUpdatedAdapter : Adapter<UpdateLoanAppNoteMutation.User_loan_app_note> {
    private val RESPONSE_KEYS = listOf("note", "updated_at")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateLoanAppNoteMutation.User_loan_app_note {
        var note: String? = null
        var updatedAt: Date? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike note, updated_at is read without nullable(), matching the required field
                // it fills.
                1 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If updated_at never appeared, the !! throws NullPointerException, while a missing note
        // is accepted as null.
        return UpdateLoanAppNoteMutation.User_loan_app_note(
            note = note,
            updated_at = updatedAt!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UpdateLoanAppNoteMutation.User_loan_app_note,
    ) {
        writer.name("note")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("updated_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.updated_at)
    }
}
