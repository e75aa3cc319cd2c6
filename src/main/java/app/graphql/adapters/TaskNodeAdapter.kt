/*
 * Decodes and encodes one entry of the dashboard task list: its __typename, plus a
 * TaskListGroupFragment only when that typename can be a TaskGroup. fromJson reads __typename
 * first, then rewinds the buffered reader so TaskGroupAdapter can read the same object again;
 * DashboardTasklistAdapter supplies the buffering through obj(true). write emits __typename first
 * and lets the fragment adapter add its own keys to the same object.
 */
package app.graphql.adapters

import app.graphql.fragments.TaskGroupAdapter
import app.graphql.fragments.TaskListGroupFragment
import app.graphql.queries.BorrowerDashboardTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TaskNodeAdapter : Adapter<BorrowerDashboardTasksQuery.DashboardTasklist> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardTasksQuery.DashboardTasklist {
        var __typename: String? = null
        var taskListGroupFragment: TaskListGroupFragment? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename fails here with IllegalStateException and this message, before any
        // fragment decision. After the check, the compiler treats __typename as non-null.
        check(__typename != null) {
            "__typename was not found"
        }

        // The fragment is only read when the typename matches TaskGroup
        if (possibleTypes("TaskGroup").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // For any other typename, the reader is not rewound and the fragment stays null, so
            // the entry carries only __typename.
            reader.rewind()
            taskListGroupFragment = TaskGroupAdapter.fromJson(reader, customScalarAdapters)
        }

        return BorrowerDashboardTasksQuery.DashboardTasklist(
            __typename = __typename,
            taskListGroupFragment = taskListGroupFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery.DashboardTasklist) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * A null fragment writes nothing beyond __typename, which mirrors how fromJson left it unread.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery.DashboardTasklist) {
        with (writer) {
            // Non-nullable Fields
            name("__typename"); StringAdapter.toJson(this, customScalarAdapters, value.__typename)

            // Fragments
            if (value.taskListGroupFragment != null) { TaskGroupAdapter.toJson(writer, customScalarAdapters, value.taskListGroupFragment) }
        }
    }
}
