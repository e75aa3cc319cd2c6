/*
 * Reads and writes one node of SelectableLOsQuery, holding an optional full_name and a required
 * id. fromJson accepts the two names in either order; toJson writes full_name first, then id.
 */
package app.graphql.adapter

import app.graphql.SelectableLOsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object FullNameIdAdapter : Adapter<SelectableLOsQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectableLOsQuery.Node {
        var _full_name: String? = null
        var _id: String? = null
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // full_name uses the nullable string adapter, so a JSON null is kept as null. id
                // below goes through StringAdapter, which expects a non-null string.
                0 -> _full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A node without id leaves _id null, and the !! throws a NullPointerException.
        return SelectableLOsQuery.Node(
        full_name = _full_name
        ,        id = _id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectableLOsQuery.Node) {
        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "full_name"
        , "id"
        
    )
}
