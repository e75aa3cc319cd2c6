/*
 * Converts LoProfileFragment.StateLic to and from JSON. It handles __typename itself and passes
 * every other field to StateLicenseFragmentAdapter, which reads and writes the same object.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter: Adapter<LoProfileFragment.StateLic> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoProfileFragment.StateLic) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoProfileFragment.StateLic {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Reading the typename moved the reader forward, so rewinding lets
        // StateLicenseFragmentAdapter parse the object from its first field. Unlike the card
        // content adapter, this fragment is parsed whatever the typename is.
        reader.rewind()
        val stateLicenseFragment = StateLicenseFragmentAdapter.fromJson(reader, customScalarAdapters)
        return LoProfileFragment.StateLic(
            __typename = _typename!!,
            stateLicenseFragment = stateLicenseFragment
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoProfileFragment.StateLic) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written flat beside __typename, not under a name of their own.
        StateLicenseFragmentAdapter.toJson(writer, customScalarAdapters, value.stateLicenseFragment)
    }

}
