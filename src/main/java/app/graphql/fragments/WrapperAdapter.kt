/*
 * Reads and writes a LoProfileFragment.StateLicThree, which pairs the object's __typename with a
 * state license fragment parsed from the same JSON object. Neither method begins or ends an
 * object, so the caller must already be positioned inside one. StateLicenseFragmentAdapter does
 * all the work beyond the typename.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter: Adapter<LoProfileFragment.StateLicThree> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoProfileFragment.StateLicThree
    ) {
        writeWrapper(writer, customScalarAdapters, value)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoProfileFragment.StateLicThree {
        var typename: String? = null

        var responseName = reader.selectName(RESPONSE_NAMES)
        loop@ while (responseName != -1) {
            when (responseName) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
            responseName = reader.selectName(RESPONSE_NAMES)
        }
        // The loop above has already moved past __typename, so the reader goes back to the
        // object's start before the license adapter reads it.
        reader.rewind()
        val stateLicenseFragment =
            StateLicenseFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes the !! throw a NullPointerException.
        return LoProfileFragment.StateLicThree(typename!!, stateLicenseFragment)
    }

    fun writeWrapper(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoProfileFragment.StateLicThree
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // License fields are written flat beside __typename, not under a nested key.
        StateLicenseFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.stateLicenseFragment
        )

    }
}
