/*
 * Converts TaskFragment.ServicerProfileRef, which holds a single required id string, to and from
 * JSON.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanIdAdapter: Adapter<TaskFragment.ServicerProfileRef> {
    private val RESPONSE_NAMES = listOf("id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskFragment.ServicerProfileRef) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskFragment.ServicerProfileRef {
        var id: String? = null
        // An unlabelled break inside when ends this while loop, so the loop stops at the first
        // selectName result other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing id makes the !! throw a NullPointerException instead of producing a reference
        // without an id.
        return TaskFragment.ServicerProfileRef(
            id = id!!,
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskFragment.ServicerProfileRef) {
        writer.name("id")
        // Writes the name and value only, into an object the caller has opened.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
