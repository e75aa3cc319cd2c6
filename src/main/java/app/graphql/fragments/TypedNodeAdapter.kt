/*
 * Reads a task node by first taking its __typename and then letting TaskFragmentAdapter read the
 * same object again for the fragment's fields, combining both into a TaskNode. toJson writes the
 * typename followed by the fragment's own pairs.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter : Adapter<TmDashboardTasksFragment.TaskNode> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TmDashboardTasksFragment.TaskNode {
        var typename: String? = null
        // Keys other than __typename are skipped on this first pass and read on the second pass,
        // after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind() // the fragment reads the same object again from its start
        val taskFragment = TaskFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A node without __typename throws a NullPointerException here, after the fragment has
        // already been read.
        return TmDashboardTasksFragment.TaskNode(typename!!, taskFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TmDashboardTasksFragment.TaskNode,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Both writes go into the same object, so the fragment's pairs sit beside __typename
        // rather than inside a nested object.
        TaskFragmentAdapter.toJson(writer, customScalarAdapters, value.taskFragment)
    }
}
