/*
 * Defines the assignmentStatus GraphQL query, which asks for one disclosure assignment's guid and
 * current_state by an optional assignment GUID. DisclosureAssignmentInputAdapter writes the
 * variables, and DisclosureAssignmentAdapter2, wrapped by obj(), reads the response into Data.
 */
package app.graphql.queries

import app.graphql.adapters.DisclosureAssignmentAdapter2
import app.graphql.adapters.DisclosureAssignmentInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * assignmentGuid maps to the nullable $assignmentGuid: ID variable and can be left Absent.
 */
data class AssignmentStatusQuery(val assignmentGuid: Optional<String>) : Query<AssignmentStatusQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun document() = DOCUMENT
    override fun name() = OPERATION_NAME
    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        DisclosureAssignmentInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        DisclosureAssignmentAdapter2.obj()

    data class Data(
        val disclosure_assignment: Disclosure_assignment?
    ) : Query.Data

    /**
     * guid is non-null but current_state may be null, so callers must handle a missing state even
     * when the assignment is found.
     */
    data class Disclosure_assignment(
        val guid: String,
        val current_state: String?
    )

    companion object {
        const val OPERATION_NAME = "assignmentStatus"
        const val OPERATION_ID: String = "f916476b4f45e925468ea3ad0d609560079f790dc360c67f7d15e9cc6128573b"
        /**
         * The \$ escapes stop Kotlin string interpolation, so the sent text holds the literal
         * GraphQL variable $assignmentGuid.
         */
        val DOCUMENT: String
            get() = "query assignmentStatus(\$assignmentGuid: ID) { disclosure_assignment(assignment_guid: \$assignmentGuid) { guid current_state } }"
    }
}
