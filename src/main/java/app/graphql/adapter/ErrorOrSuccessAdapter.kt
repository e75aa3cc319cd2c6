/*
 * Reads and writes the result of a send-email mutation as an object with a nullable error string
 * and a required success flag. fromJson loops over the object's keys, stores each recognised
 * value, and builds SendEmail once the keys run out. toJson writes both keys back in the same
 * order. Neither method opens or closes the object itself.
 */
package app.graphql.adapter

import app.graphql.ShareAppMutation.SendEmail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ErrorOrSuccessAdapter : Adapter<SendEmail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendEmail {
        var error: String? = null
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For {"error":null,"success":true} the loop stores null and then true. If "success" never
        // appears, success!! throws a NullPointerException here.
        return SendEmail(
            error = error,
            success = success!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SendEmail
    ) {
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

  private val RESPONSE_NAMES: List<String> = listOf("error", "success")
}
