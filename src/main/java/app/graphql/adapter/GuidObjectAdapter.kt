/*
 * Reads and writes a Merchant object that carries only a guid string. The field is matched by name
 * while parsing and written under the same key.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.CreateNexusPayTaskMutation.Merchant

object GuidObjectAdapter : Adapter<Merchant> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Merchant {
        var guid: String? = null

        // The loop keeps reading names until selectName returns something other than 0, which is
        // the index of "guid" in RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the response had no guid field, guid is still null here and guid!! throws
        // NullPointerException.
        return Merchant(
            guid = guid!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Merchant) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    private val RESPONSE_NAMES = listOf("guid")

}
