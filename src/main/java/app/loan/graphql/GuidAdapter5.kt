/*
 * Reads and writes the one-field JSON form of a CompleteActivityDetails.ServicerProfile, which
 * holds only a guid string. fromJson reads from an object the caller has already opened, and write
 * emits the guid pair without opening one.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter5 : Adapter<CompleteActivityDetails.ServicerProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompleteActivityDetails.ServicerProfile {
        var guid: String? = null

        // Only index 0 ("guid") is stored, and any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // guid is required: if the loop never saw it, guid!! throws NullPointerException.
        return CompleteActivityDetails.ServicerProfile(
            guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteActivityDetails.ServicerProfile
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteActivityDetails.ServicerProfile
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "guid"
    )

    const val VERSION = 8
}
