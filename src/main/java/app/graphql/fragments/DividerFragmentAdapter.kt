/*
 * Converts DividerFragment to and from Apollo JSON. fromJson reads the fields by name into locals
 * and then builds the fragment. toJson writes the same two fields with no object braces, so the
 * caller opens and closes the enclosing object.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DividerFragmentAdapter : Adapter<DividerFragment> {

    /**
     * Each name's index here is the when branch that reads it in fromJson; for example, "show" is
     * 1.
     */
    private val RESPONSE_NAMES = listOf("__typename", "show")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DividerFragment {
        var typename: String? = null
        var show: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null gives a null show, and a repeated key keeps the last value read.
                1 -> show = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException if __typename never appeared.
        return DividerFragment(
            __typename = typename!!,
            show = show
        )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DividerFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("show")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.show)
    }
}
