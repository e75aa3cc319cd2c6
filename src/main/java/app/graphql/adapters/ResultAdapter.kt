/*
 * Converts a SupportSettings object of SupportInfoQuery, which pairs its __typename with data read
 * by SupportInfoFragmentAdapter. fromJson makes two passes over the same JSON object: one here for
 * __typename, and one for the fragment after a rewind. toJson writes both into one flat object.
 */
package app.graphql.adapters

import app.graphql.fragments.SupportInfoFragmentAdapter
import app.graphql.queries.SupportInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter : Adapter<SupportInfoQuery.SupportSettings> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SupportInfoQuery.SupportSettings {
        var __typename: String? = null
        // This first pass picks out only __typename; the loop exits on any selectName result other
        // than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES_0)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads the same object again from the start.
        reader.rewind()
        val supportInfoFragment = SupportInfoFragmentAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // __typename!! throws NullPointerException when the object lacked __typename.
        return SupportInfoQuery.SupportSettings(
            __typename = __typename!!,
            supportInfoFragment = supportInfoFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SupportInfoQuery.SupportSettings
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No key name is written before this call, so the fragment's output goes into the same
        // object as __typename.
        SupportInfoFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.supportInfoFragment
        )
    }

    private val RESPONSE_NAMES_0: List<String> = listOf("__typename")
}
