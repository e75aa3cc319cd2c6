/*
 * Maps the draws query's top-level data, passing the single nullable lbaWareDraws object to
 * RegularDrawsAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.MimeroDrawsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LbaWareDrawsAdapter : Adapter<MimeroDrawsQuery.Data> {

    private val RESPONSE_NAMES = listOf("lbaWareDraws")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroDrawsQuery.Data {
        var lbaWareDraws: MimeroDrawsQuery.LbaWareDraws? = null

        // The loop runs while selectName matches lbaWareDraws; when the key is absent, the loop
        // exits at once and lbaWareDraws stays null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            lbaWareDraws = RegularDrawsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        return MimeroDrawsQuery.Data(
            lbaWareDraws = lbaWareDraws
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroDrawsQuery.Data) {
        writer.name("lbaWareDraws")
        // nullable() writes JSON null for a null value instead of calling RegularDrawsAdapter, and
        // obj() supplies the surrounding object markers.
        RegularDrawsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lbaWareDraws)
    }
}
