/*
 * Converts TaskFragment.ServicerProfile, which holds a single required id string, to and from
 * JSON.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ParentIdAdapter: Adapter<TaskFragment.ServicerProfile> {
    private val RESPONSE_NAMES = listOf("id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskFragment.ServicerProfile) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskFragment.ServicerProfile {
        var id: String? = null
        // The unlabelled break in the else branch leaves this while loop once selectName returns
        // anything other than the index of "id".
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // If "id" was never read, the !! throws a NullPointerException before any ServicerProfile
        // is built.
        return TaskFragment.ServicerProfile(
            id = id!!,
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskFragment.ServicerProfile) {
        writer.name("id")
        // Only the id field is emitted, with no object start or end, so the caller must supply the
        // surrounding object.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
