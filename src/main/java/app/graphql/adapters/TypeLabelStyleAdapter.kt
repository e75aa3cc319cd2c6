/*
 * Converts a user assignment object with three required string fields, type, label and style, to
 * User_assignment and back. Fields may arrive in any order, because selectName maps each key to
 * its index in RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentQuery.User_assignment
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeLabelStyleAdapter : Adapter<User_assignment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User_assignment {
        var type: String? = null
        var label: String? = null
        var style: String? = null

        // Index 0 is type, 1 is label and 2 is style; other keys are skipped, and -1 at the end of
        // the object ends the loop.
        val RESPONSE_NAMES = listOf("type", "label", "style")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> style = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws NullPointerException if its key never appeared, so an object with only
        // type and label fails on style.
        return User_assignment(
            type = type!!,
            label = label!!,
            style = style!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User_assignment) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes in the fixed order type, label, style, whatever order the fields were read in.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User_assignment) {
        writer.name("type")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("label")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.label)

        writer.name("style")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.style)
    }
}
