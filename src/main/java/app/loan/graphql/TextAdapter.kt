/*
 * Reads and writes the text variant of an action argument, which is an object whose only field is
 * a required text string.
 */
package app.loan.graphql

import app.loan.graphql.CompleteActivityDetails.OnActionArgumentText
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextAdapter : Adapter<OnActionArgumentText> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnActionArgumentText {
        var text: String? = null
        while (true) {
            // Only the text key is kept. Any other selectName result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If text never appeared, !! throws instead of returning a model.
        return OnActionArgumentText(text = text!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnActionArgumentText) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    private val RESPONSE_NAMES: List<String> = listOf("text")
}
