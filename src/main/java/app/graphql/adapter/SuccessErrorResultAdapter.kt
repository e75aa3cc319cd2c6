/*
 * Converts the result of the send-letter-email mutation, which holds a required "success" flag and
 * an optional "error" message. fromJson reads keys by index into locals and builds the result.
 * toJson writes both keys back in the same order.
 */
package app.graphql.adapter

import app.graphql.SendLetterEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [SendLetterEmailMutation.SendEmail]
 */
object SuccessErrorResultAdapter: Adapter<SendLetterEmailMutation.Send_email> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendLetterEmailMutation.Send_email {
        var success: Boolean? = null
        var error: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter accepts a JSON null, so error may be null even when the
                // key is present.
                1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only success is required. A missing "success" key throws here, while a missing "error"
        // leaves it null.
        return SendLetterEmailMutation.Send_email(
            success = success!!,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendLetterEmailMutation.Send_email) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("error")
        // A null error is written as a JSON null, so the "error" key is always present in the
        // output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }

    private val RESPONSE_NAMES = listOf("success", "error")
}
