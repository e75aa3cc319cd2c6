/*
 * Reads and writes the Voa_order_with_form result of OrderVOAMutation, which holds one nullable
 * success flag.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.OrderVOAMutation.Voa_order_with_form

object SuccessResultAdapter : Adapter<Voa_order_with_form> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Voa_order_with_form {
        // success stays null when the response omits the key or sends null. Voa_order_with_form
        // accepts null, so parsing does not fail on a missing flag.
        var success: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Voa_order_with_form(
            success = success
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Voa_order_with_form) {
        // The success key is written every time, even when its value is null.
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    private val RESPONSE_NAMES = listOf("success")

}
