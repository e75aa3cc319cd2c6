/*
 * Converts a slider title between JSON and SliderTitle, which pairs the object's __typename with a
 * title fragment read from that same object. fromJson reads the object twice: first for
 * __typename, then again through TitleFragmentAdapter after the rewind. toJson writes __typename
 * and then the fragment's fields into that one object.
 */
package app.loan.graphql

import app.loan.graphql.CardSliderFragment.SliderTitle

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter3: Adapter<SliderTitle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SliderTitle {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // read the same object again for the fragment's fields
        reader.rewind()
        val titleFragment = TitleFragmentAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required, so if its key is missing, !! throws NullPointerException.
        return SliderTitle(__typename!!, titleFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SliderTitle) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
