/*
 * Serializes the variable of LODashboardQuery as one JSON pair. It refuses to deserialize:
 * fromJson always throws IllegalStateException.
 */
package app.graphql.adapters

import app.graphql.queries.LODashboardQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InputIdAdapter : Adapter<LODashboardQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LODashboardQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LODashboardQuery) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LODashboardQuery) {
        // The JSON key is "id" while the Kotlin property is queryId, so renaming either side
        // changes what the server receives.
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.queryId)
    }
}
