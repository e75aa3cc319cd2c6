/*
 * Decodes and encodes one entry of a task group's complete-task list. It reads __typename first,
 * and decodes the shared task-list fragment from the same JSON object only when that typename is
 * one of the listed possible types. fromJson rewinds the reader so the fragment adapter sees every
 * field again. toJson writes into an object the caller has already opened and puts the fragment's
 * fields after __typename.
 */
package app.graphql.fragments

import app.graphql.fragments.TaskListGroupFragment.CompleteTask
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object CompleteTaskAdapter : Adapter<CompleteTask> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteTask {
    var __typename: String? = null
    var taskListFragment: TaskListFragment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException, because the type test below cannot run
    // without it.
    check(__typename != null) {
      "__typename was not found"
    }

    // The fragment is only read again when the concrete type is one it applies to
    if (possibleTypes("AddDocPane",
        "DashboardCallToActionCard", "DashboardFeedCard", "DashboardTalkumentsCard",
        "DisclaimersGrouping", "Divider", "Document", "DocumentDrafts", "DownloadAppModule",
        "ExpansionPanel", "FlexRow", "FolderHeader", "FooterCard", "HeavyButton", "HerculesTaskType",
        "QuickLink", "QuickLinkCard", "SmallButton", "Spacer", "Subtitle", "TaskCard", "TaskGroup",
        "Tidbit", "Title", "ZeroStateCard").evaluate(
        customScalarAdapters.adapterContext.variables(), __typename,
        customScalarAdapters.adapterContext, null)) {
      // Rewinding returns to the start of this object, so the fragment adapter can reread fields
      // the loop above has already passed.
      reader.rewind()
      taskListFragment = TaskListFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    return CompleteTask(
      __typename = __typename,
      taskListFragment = taskListFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteTask
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment writes nothing more, so the object then holds only __typename.
    if (value.taskListFragment != null) {
      TaskListFragmentAdapter.toJson(writer, customScalarAdapters, value.taskListFragment)
    }
  }
}
