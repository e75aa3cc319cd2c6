/*
 * Converts the assignee object of AssignmentQuery between JSON and AssignmentQuery.Assignee.
 * fromJson collects up to five named fields into local variables as selectName reports them, then
 * builds the value. toJson writes the same five keys back in a fixed order. Four of the fields
 * accept null, but guid must be present.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter : Adapter<AssignmentQuery.Assignee> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AssignmentQuery.Assignee {
        var contactType: String? = null
        var fullName: String? = null
        var phone: String? = null
        var email: String? = null
        var guid: String? = null
        // Fields may arrive in any order. selectName gives each field's index in RESPONSE_NAMES,
        // and any result outside 0 to 4 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // guid!! throws NullPointerException when the response had no guid key; the other four
        // fields stay null if absent.
        return AssignmentQuery.Assignee(
            contact_type = contactType, full_name = fullName, phone = phone, email = email, guid = guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AssignmentQuery.Assignee
    ) {
        writer.name("contact_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contact_type)
        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    }

    /**
     * Positions in this list are the indices matched in fromJson, so inserting or reordering names
     * would send values into the wrong variables.
     */
    private val RESPONSE_NAMES: List<String> = listOf("contact_type", "full_name", "phone", "email", "guid")
}
