/*
 * Serializes the assignmentGuid variable of AssignmentQuery to JSON. It only ever writes: fromJson
 * always throws, because this type never appears in a response.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssignmentInputAdapter : Adapter<AssignmentQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Emits only the name/value pair, so the caller must already have begun the JSON object.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentQuery) {
        // Optional.Absent leaves the key out entirely, while Present(null) writes
        // "assignmentGuid": null, so an unset variable and an explicit null stay distinct.
        if (value.assignmentGuid is Optional.Present) {
            writer.name("assignmentGuid")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer,
                customScalarAdapters, value.assignmentGuid)
        }
    }
}
