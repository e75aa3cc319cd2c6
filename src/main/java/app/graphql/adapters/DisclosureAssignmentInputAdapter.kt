/*
 * Writes the assignmentGuid variable of AssignmentStatusQuery as JSON. Reading is not supported:
 * fromJson always throws IllegalStateException.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentStatusQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DisclosureAssignmentInputAdapter : Adapter<AssignmentStatusQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentStatusQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentStatusQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the field pair into an object that the caller has already begun.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentStatusQuery) {
        // Absent omits the key; Present(null) writes an explicit null, and Present("x") writes
        // "x".
        if (value.assignmentGuid is Optional.Present) {
            writer.name("assignmentGuid")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer,
                customScalarAdapters, value.assignmentGuid)
        }
    }
}
