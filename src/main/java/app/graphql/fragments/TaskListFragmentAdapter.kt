/*
 * Decodes a polymorphic list item in two stages. First it reads only __typename. Then, for each
 * item kind whose type name matches, it rewinds the reader and hands the whole object to that
 * kind's adapter. The result keeps the type name and fills just the matching fragment field.
 * toJson reverses this: it writes __typename and then lets each present fragment's adapter write
 * its fields into the same open object. The spacer kind is read through SpaceInfoAdapter, imported
 * under the name SpacerFragmentAdapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql.fragments.SpaceInfoAdapter as SpacerFragmentAdapter

object TaskListFragmentAdapter : Adapter<TaskListFragment> {

    /**
     * Only __typename is selected here. Other keys are left for the fragment adapters that read
     * the object again after rewind().
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskListFragment {
        var taskListFragment_typename: String? = null
        var titleFragment: TitleFragment? = null
        var taskCardFragment: TaskCardFragment? = null
        var zeroStateCardFragment: ZeroStateCard? = null
        var spacerFragment: SpacerFragment? = null
        var smallButtonFragment: SmallButtonFragment? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> taskListFragment_typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename fails with IllegalStateException, because without it no fragment
        // can be chosen.
        checkNotNull(taskListFragment_typename) { "__typename was not found" }

        val typename = taskListFragment_typename

        // Each matching fragment is read again from the start of the object.
        if (
            possibleTypes("Title").evaluate(
                customScalarAdapters.adapterContext.variables(), typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            titleFragment = TitleFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        // Each check names a single type, so for one __typename at most one of the five branches
        // runs. For example, "Spacer" fills only spacerFragment.
        if (
            possibleTypes("TaskCard").evaluate(
                customScalarAdapters.adapterContext.variables(), typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            taskCardFragment = TaskCardFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        if (
            possibleTypes("ZeroStateCard").evaluate(
                customScalarAdapters.adapterContext.variables(), typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            zeroStateCardFragment = ZeroStateCardAdapter.fromJson(reader, customScalarAdapters)
        }

        if (
            possibleTypes("Spacer").evaluate(
                customScalarAdapters.adapterContext.variables(), typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            spacerFragment = SpacerFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        if (
            possibleTypes("SmallButton").evaluate(
                customScalarAdapters.adapterContext.variables(), typename,
                customScalarAdapters.adapterContext,
                null
            )
        ) {
            reader.rewind()
            smallButtonFragment = SmallButtonFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        // A type name that matches none of the five still yields a fragment with only __typename
        // set and every fragment field null.
        return TaskListFragment(
            __typename = typename,
            titleFragment = titleFragment,
            taskCardFragment = taskCardFragment,
            zeroStateCardFragment = zeroStateCardFragment,
            spacerFragment = spacerFragment,
            smallButtonFragment = smallButtonFragment
        )
    }

    /**
     * Writes fields only; the caller must already have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskListFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Null fragments are skipped, so only the fields of the matching kind follow __typename.
        if (value.titleFragment != null) { TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment) }
        if (value.taskCardFragment != null) { TaskCardFragmentAdapter.toJson(writer, customScalarAdapters, value.taskCardFragment) }
        if (value.zeroStateCardFragment != null) { ZeroStateCardAdapter.toJson(writer, customScalarAdapters, value.zeroStateCardFragment) }
        if (value.spacerFragment != null) { SpacerFragmentAdapter.toJson(writer, customScalarAdapters, value.spacerFragment) }
        if (value.smallButtonFragment != null) { SmallButtonFragmentAdapter.toJson(writer, customScalarAdapters, value.smallButtonFragment) }
    }
}
