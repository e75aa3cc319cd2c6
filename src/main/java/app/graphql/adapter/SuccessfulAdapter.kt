/*
 * Reads and writes the DeleteUserLoanAppNote result, which is a single required successful flag.
 * fromJson looks only for that key and skips everything else.
 */
package app.graphql.adapter

import app.graphql.DeleteLoanAppNoteMutation.DeleteUserLoanAppNote
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessfulAdapter : Adapter<DeleteUserLoanAppNote> {
    private val RESPONSE_NAMES = listOf("successful")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserLoanAppNote {
        var successful: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> successful = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // successful has no default value, so a response that lacks it makes successful!! throw
        // NullPointerException instead of reading as false.
        return DeleteUserLoanAppNote(
            successful = successful!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserLoanAppNote) {
        writer.name("successful")
        // The value is written as a JSON boolean under the same key that fromJson looks for.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.successful)
      }
}
