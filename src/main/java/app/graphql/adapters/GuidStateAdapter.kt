/*
 * Maps the fields of one disclosure assignment object, guid and current_state, to
 * Disclosure_assignment and back. It does not open or close the object itself.
 * DisclosureAssignmentAdapter2 wraps it in Adapters.obj, which does that around every call.
 */
package app.graphql.adapters

import app.graphql.queries.AssignmentStatusQuery.Disclosure_assignment
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidStateAdapter : Adapter<Disclosure_assignment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Disclosure_assignment {
        var guid: String? = null
        var currentState: String? = null

        // Key order in the JSON does not matter: selectName returns the key's index in this list,
        // 0 for guid and 1 for current_state, and skips any other key.
        val RESPONSE_NAMES = listOf("guid", "current_state")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> currentState = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // guid!! throws when the guid key never appeared, whereas a missing current_state simply
        // stays null.
        return Disclosure_assignment(
            guid = guid!!,
            current_state = currentState
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Disclosure_assignment) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Disclosure_assignment) {
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        // current_state is written even when null, which produces "current_state": null.
        writer.name("current_state")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.current_state)
    }
}
