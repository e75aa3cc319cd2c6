/*
 * Sends a GraphQL mutation that sets the note on one user loan app and reads back the saved note
 * and its update time. The guid and note fields become the required $guid and $note variables, and
 * guid binds to the server's user_loan_app_guid argument. Apollo uses the name, id, document,
 * variable writer and adapter together to send the call and parse the nested result.
 */
package app.graphql

import app.graphql.adapter.GuidNoteAdapter
import app.graphql.adapter.UpdateLoanAppNoteDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Update a loan app's note.
 */
data class UpdateLoanAppNoteMutation(
    val guid: String,
    val note: String
) : Mutation<UpdateLoanAppNoteMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")
    override fun id(): String =
        "1ebb9965480d9dd99430d8913531dd0db5b00ca7e386786feb7d3eaea2dea972"

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String = "updateLoanAppNote"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        GuidNoteAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = UpdateLoanAppNoteDataAdapter.obj()

    /**
     * Both levels of the result are nullable, so callers must handle a missing update or a missing
     * note record.
     */
    data class Data(
        val update_user_loan_app_note: Update_user_loan_app_note?
    ) : Mutation.Data

    data class Update_user_loan_app_note(
        val user_loan_app_note: User_loan_app_note?
    )

    /**
     * updated_at is non-null even though note may be null.
     */
    data class User_loan_app_note(
        val note: String?,
        val updated_at: Date
    )

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation updateLoanAppNote(\$guid: ID!, \$note: String!) { update_user_loan_app_note(user_loan_app_guid: \$guid, note: \$note) { user_loan_app_note { note updated_at } } }"
    }
}
