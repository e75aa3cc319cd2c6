/*
 * Reads and writes the data of LiabilityPropertiesQuery: one required list of liability
 * properties, whose items TypenameAdapter6 parses through a buffered object adapter.
 */
package app.graphql.adapter

import app.graphql.LiabilityPropertiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LiabilityPropertiesAdapter : Adapter<LiabilityPropertiesQuery.Data> {
    private val RESPONSE_NAMES = listOf<String>("liabilityProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilityPropertiesQuery.Data {
        var liabilityProperties: List<LiabilityPropertiesQuery.LiabilityProperty>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Neither list() nor its items are wrapped in nullable(), so the list holds no
                // null entries.
                0 -> liabilityProperties = TypenameAdapter6.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, !! throws NullPointerException; an empty JSON array gives an
        // empty list.
        return LiabilityPropertiesQuery.Data(
                liabilityProperties = liabilityProperties!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilityPropertiesQuery.Data) {
        writer.name("liabilityProperties")
        TypenameAdapter6.obj(true).list().toJson(writer, customScalarAdapters, value.liabilityProperties)
    }
}
