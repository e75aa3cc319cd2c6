/*
 * Reads and writes one prospect node of ProspectsQuery. It has eight fields: two required strings,
 * five nullable strings, and a created_at date decoded by the custom scalar adapter registered for
 * DateTimeScalars.type. fromJson fills local variables in whatever order the fields arrive and
 * builds the node once the object ends. toJson writes the same eight keys in a fixed order, so its
 * output can be read back by fromJson.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import loan.model.DateTimeScalars
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date

object ContactAdapter4 : Adapter<ProspectsQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsQuery.Node {
        var id: String? = null
        var guid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var fullName: String? = null
        var email: String? = null
        var unformattedPhone: String? = null
        var createdAt: Date? = null

        while (true) {
            // Each case number must match the index of its name in RESPONSE_NAMES. For example,
            // "email" is at index 5 and lands in email, so reordering that list without
            // renumbering the cases would put values into the wrong variables.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up by scalar type from customScalarAdapters on every
                // call. nullable() turns a JSON null into a null createdAt.
                7 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id and guid are non-null in the node, so a response missing either key makes !! throw a
        // NullPointerException instead of building a partial node. The other six fields simply
        // stay null.
        return ProspectsQuery.Node(
            id = id!!,
            guid = guid!!,
            first_name = firstName,
            last_name = lastName,
            full_name = fullName,
            email = email,
            unformatted_phone = unformattedPhone,
            created_at = createdAt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery.Node) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("first_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
        writer.name("created_at")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.created_at)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "first_name", "last_name", "full_name", "email", "unformatted_phone", "created_at" )
}
