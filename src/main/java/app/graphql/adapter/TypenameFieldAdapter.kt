/*
 * Parses one ValvoRio entry of ValvoRioQuery by reading __typename, rewinding, and handing the
 * whole object to ContentBlockAdapter, whose result is stored as valvoRioItemsFragment. toJson
 * writes __typename and then lets ContentBlockAdapter write the fragment's fields into the same
 * object.
 */
package app.graphql.adapter

import app.graphql.ValvoRioQuery
import app.loan.graphql.ContentBlockAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One ValvoRio entry: __typename, then the ValvoRioItemsFragment fields read from the same object
 * after a rewind.
 */
object TypenameFieldAdapter : Adapter<ValvoRioQuery.ValvoRio> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValvoRioQuery.ValvoRio {
        var typename: String? = null
        // Only index 0 stores a value; once selectName returns anything else, the first pass is
        // over.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this rewind, ContentBlockAdapter would start after the fields already consumed
        // and miss them.
        reader.rewind()
        val valvoRioItemsFragment = ContentBlockAdapter.fromJson(reader, customScalarAdapters)
        // typename!! makes __typename required: an object without it throws instead of building a
        // ValvoRio.
        return ValvoRioQuery.ValvoRio(
            __typename = typename!!,
            valvoRioItemsFragment = valvoRioItemsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValvoRioQuery.ValvoRio) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentBlockAdapter.toJson(writer, customScalarAdapters, value.valvoRioItemsFragment)
    }
}
