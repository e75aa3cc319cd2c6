/*
 * Converts the response data of GetHermesContactsQuery between JSON and its Data object, which
 * holds one required hermesContactsQuery that is read and written through PagedNodesAdapter5,
 * wrapped by obj().
 */
package app.graphql.adapter

import app.graphql.GetHermesContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object HermesContactsQueryAdapter : Adapter<GetHermesContactsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsQuery.Data {
        var hermesContactsQuery: GetHermesContactsQuery.HermesContactsQuery? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                // There is no nullable() wrapper here, so a JSON null is not accepted as a value
                // for this field.
                0 -> hermesContactsQuery = PagedNodesAdapter5.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException when the hermesContactsQuery key never appeared, so a
        // response without it fails instead of producing a Data object.
        return GetHermesContactsQuery.Data(
            hermesContactsQuery = hermesContactsQuery!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery.Data) {
        writer.name("hermesContactsQuery")
        PagedNodesAdapter5.obj().toJson(writer, customScalarAdapters, value.hermesContactsQuery)
    }

    private val NAMES: List<String> = listOf("hermesContactsQuery")
}
