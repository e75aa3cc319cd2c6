/*
 * Converts a flex row between JSON and FlexRowFragment: a required __typename plus an optional
 * content list whose entries are delegated to ContentItemAdapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContentSectionAdapter: Adapter<FlexRowFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FlexRowFragment {
        var typeName: String? = null
        var content: List<FlexRowFragment.Content>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // content is read as a nullable list of objects, so JSON null gives null. Each
                // entry goes through ContentItemAdapter wrapped with obj(true), whose buffering
                // lets that adapter rewind and re-read the entry for its fragments.
                1 -> content = ContentItemAdapter.obj(
                    true
                ).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only typeName is checked; an absent content key leaves content null instead of failing.
        return FlexRowFragment(
            checkNotNull(typeName),
            content
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlexRowFragment
    ) {
        // The names written here match RESPONSE_NAMES, so fromJson can read the output back.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("content")
        ContentItemAdapter.obj(
            true
        ).nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FlexRowFragment
    ) {
        write(writer, customScalarAdapters,value)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename",
        "content"
    )
}
