/*
 * Converts a JSON object with the optional keys class_name and guid into a
 * CompleteActivityDetails.ActivityObject and back. Neither direction opens or closes the object,
 * so the caller must already be inside it when fromJson reads and must wrap write in the
 * surrounding braces. Keys may arrive in any order, and a key that never appears leaves its value
 * null.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassGuidAdapter2: Adapter<CompleteActivityDetails.ActivityObject> {
    private val RESPONSE_NAMES = listOf("class_name", "guid")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.ActivityObject) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.ActivityObject {
        var className: String? = null
        var guid: String? = null
        while (true) {
            // selectName returns the key's index in RESPONSE_NAMES, or -1 once no listed key
            // remains in the object, which ends the loop; the reader skips unlisted keys.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> className = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CompleteActivityDetails.ActivityObject(
              className,
              guid
            )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CompleteActivityDetails.ActivityObject) {
        writer.name("class_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.class_name)

        writer.name("guid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
