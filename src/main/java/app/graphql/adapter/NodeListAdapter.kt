/*
 * Reads and writes the chatContextContacts object of GetContactsByContextQuery. Its single field,
 * nodes, is an optional list of contact objects parsed by ContactAdapter3. fromJson drops null
 * entries from the list before building the value, while toJson writes the stored list as it is.
 */
package app.graphql.adapter

import app.graphql.GetContactsByContextQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object NodeListAdapter : Adapter<GetContactsByContextQuery.ChatContextContacts> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsByContextQuery.ChatContextContacts {
        var nodes: List<GetContactsByContextQuery.Node?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // The adapters compose from the inside out: each element is an object that may be
                // null, and the list itself may be null.
                0 -> nodes = ContactAdapter3.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // filterNotNull removes null entries, so [a, null, b] becomes [a, b]. A null or missing
        // list stays null rather than becoming empty.
        return GetContactsByContextQuery.ChatContextContacts(nodes?.filterNotNull())
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsByContextQuery.ChatContextContacts) {
        writer.name("nodes")
        ContactAdapter3.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
