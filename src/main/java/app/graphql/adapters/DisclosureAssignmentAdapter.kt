/*
 * Reads and writes the root data of AssignmentQuery: a single nullable disclosure_assignment
 * object whose fields are handled by TaskAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DisclosureAssignmentAdapter : Adapter<AssignmentQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AssignmentQuery.Data {
        var disclosureAssignment: AssignmentQuery.Disclosure_assignment? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // TaskAdapter, wrapped by obj(false), reads the nested object. nullable() turns a
                // JSON null into a null assignment, and an absent key also leaves it null.
                0 -> disclosureAssignment =
                    TaskAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return AssignmentQuery.Data(disclosure_assignment = disclosureAssignment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AssignmentQuery.Data
    ) {
        // The key is always written, with JSON null when there is no assignment, so the output
        // always carries disclosure_assignment.
        writer.name("disclosure_assignment")
        TaskAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.disclosure_assignment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("disclosure_assignment")
}
