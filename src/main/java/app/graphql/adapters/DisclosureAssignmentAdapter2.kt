/*
 * Reads and writes the data root of AssignmentStatusQuery, whose single field
 * disclosure_assignment is a nullable object parsed by GuidStateAdapter. Adapters.obj opens and
 * closes the nested JSON object around GuidStateAdapter, and Adapters.nullable maps a JSON null to
 * a null field.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentStatusQuery.Data as AssignmentStatusData
import app.graphql.queries.AssignmentStatusQuery.Disclosure_assignment
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DisclosureAssignmentAdapter2 : Adapter<AssignmentStatusData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentStatusData {
        var disclosureAssignment: Disclosure_assignment? = null

        val RESPONSE_NAMES = listOf("disclosure_assignment")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the disclosure_assignment key is missing, the variable stays null, and the
                // result looks the same as an explicit null.
                0 -> disclosureAssignment =
                    Adapters.nullable(Adapters.obj(
                        GuidStateAdapter
                    )).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AssignmentStatusData(
            disclosure_assignment = disclosureAssignment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentStatusData) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentStatusData) {
        // The key is always written, with null when there is no assignment, so a round trip turns
        // a missing key into an explicit null.
        writer.name("disclosure_assignment")
        Adapters.nullable(Adapters.obj(
            GuidStateAdapter
        )).toJson(writer, customScalarAdapters, value.disclosure_assignment)
    }
}
