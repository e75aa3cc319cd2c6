/*
 * Converts an Assignee to and from JSON inside an object that the caller opens and closes.
 * fromJson gathers up to five string fields into locals by name and then builds the value. toJson
 * writes the same five names back in a fixed order. Only assigneeGuid is required; the other four
 * may be missing or null.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsDisclosuresFragment.Assignee
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssigneeAdapter : Adapter<Assignee> {
    /**
     * selectName returns a position in this list, and that position picks a branch in fromJson, so
     * reordering or inserting a name would send fields into the wrong locals.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf("assigneeContactType", "assigneefullName", "assigneePhone", "assigneeEmail", "assigneeGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Assignee {
        var LoanDetailsDisclosures_Assignee_assigneeContactType: String? = null
        var LoanDetailsDisclosures_Assignee_assigneefullName: String? = null
        var LoanDetailsDisclosures_Assignee_assigneePhone: String? = null
        var LoanDetailsDisclosures_Assignee_assigneeEmail: String? = null
        var LoanDetailsDisclosures_Assignee_assigneeGuid: String? = null

        // Field order in the JSON does not matter: the loop keeps going while selectName matches a
        // listed name and stops on any other result.
        loop@ while (true) {
            when (reader.selectName(AssigneeAdapter.RESPONSE_NAMES)) {
                0 -> LoanDetailsDisclosures_Assignee_assigneeContactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> LoanDetailsDisclosures_Assignee_assigneefullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> LoanDetailsDisclosures_Assignee_assigneePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> LoanDetailsDisclosures_Assignee_assigneeEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the four fields above, the guid is read with the non-null string adapter
                // because it is required.
                4 -> LoanDetailsDisclosures_Assignee_assigneeGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If no assigneeGuid key was read, the !! below throws a NullPointerException; for
        // example, {"assigneeEmail": "x"} leaves the guid local null and the build fails.
        return Assignee(
            assigneeContactType = LoanDetailsDisclosures_Assignee_assigneeContactType,
            assigneefullName = LoanDetailsDisclosures_Assignee_assigneefullName,
            assigneePhone = LoanDetailsDisclosures_Assignee_assigneePhone,
            assigneeEmail = LoanDetailsDisclosures_Assignee_assigneeEmail,
            assigneeGuid = LoanDetailsDisclosures_Assignee_assigneeGuid!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Assignee) {
        writer.name("assigneeContactType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneeContactType)
        writer.name("assigneefullName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneefullName)
        writer.name("assigneePhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneePhone)
        writer.name("assigneeEmail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneeEmail)
        writer.name("assigneeGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.assigneeGuid)
    }
}
