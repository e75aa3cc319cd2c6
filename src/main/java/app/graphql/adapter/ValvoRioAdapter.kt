/*
 * Converts the data object of ValvoRioQuery, whose one field "valvoRio" is a required list of
 * objects read and written through TypenameFieldAdapter. Each element is wrapped by obj(true),
 * which buffers that element's object so the inner adapter can rewind over it. list() handles the
 * surrounding array. Unlike LoanAdapter5, PartnerAdapter and ServicerProfileAdapter5, the field is
 * not wrapped in nullable().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.ValvoRioQuery

object ValvoRioAdapter : Adapter<ValvoRioQuery.Data> {

    private val RESPONSE_NAMES = listOf("valvoRio")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ValvoRioQuery.Data {
        // Holds the parsed list until construction; a repeated key replaces it.
        var valvoRio: List<ValvoRioQuery.ValvoRio>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> valvoRio = TypenameFieldAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without "valvoRio" throws here via !!. An empty array is accepted and
        // gives an empty list.
        return ValvoRioQuery.Data(valvoRio =
        valvoRio!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ValvoRioQuery.Data,
    ) {
        writer.name("valvoRio")
        // filterNotNull drops null elements before writing. For example, [a, null, b] is written
        // as the two-element array [a, b], so reading that output back returns two items, not
        // three.
        TypenameFieldAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.valvoRio.filterNotNull())
    }
}
