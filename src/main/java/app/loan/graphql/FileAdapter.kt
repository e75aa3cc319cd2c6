/*
 * Converts an AusDocument to and from the JSON fields fileUrl, guid and name. fromJson reads the
 * fields of an object the caller has already opened, in any order. toJson passes to write, which
 * emits the three name/value pairs in a fixed order without opening or closing an object itself.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FileAdapter : Adapter<AusDocument> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusDocument {
        with(reader) {
            var fileUrl: String? = null
            var guid: String? = null
            var name: String? = null

            // selectName gives the field's position in RESPONSE_NAMES, and any other result ends
            // the loop. A field that appears twice keeps its last value.
            while (true) {
                when (selectName(RESPONSE_NAMES)) {
                    0 -> fileUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All three fields are required: a field that never appears leaves its variable null,
            // and its !! throws NullPointerException.
            return AusDocument(fileUrl!!, guid!!, name!!)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusDocument) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusDocument) {
        with(writer) {
            name("fileUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)
            name("guid")
            StringAdapter.toJson(writer, customScalarAdapters, value.guid)
            name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    private val RESPONSE_NAMES: List<String> = listOf("fileUrl", "guid", "name")

    const val VERSION = 8
}
