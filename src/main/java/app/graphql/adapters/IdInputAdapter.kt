/*
 * Writes the id variable of RefreshTMDashboardTasksQuery as a JSON string field. toJson forwards
 * to writeValue, and the type is never read back from JSON.
 */
package app.graphql.adapters

import app.graphql.queries.RefreshTMDashboardTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdInputAdapter : Adapter<RefreshTMDashboardTasksQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTMDashboardTasksQuery) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTMDashboardTasksQuery {
        // Parsing this input type from a response always fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes a single name/value pair; opening and closing the JSON object is left to the caller.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTMDashboardTasksQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
