/*
 * Decodes and encodes one entry of a task group's incomplete-task list. It first reads __typename,
 * then, only when that type is one of a fixed set, rewinds the same object and hands it to
 * TaskListFragmentAdapter. The rewind needs a reader that can go back over the object, which
 * TaskGroupAdapter provides by wrapping this adapter with obj(true). Writing follows the same
 * order: __typename comes first, and the fragment's fields follow only when a fragment was parsed.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object CardItemAdapter2 : Adapter<TaskListGroupFragment.IncompleteTask> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskListGroupFragment.IncompleteTask {
    var typename: String? = null
    var taskListFragment: TaskListFragment? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException here, before any fragment is read.
    checkNotNull(typename) { "__typename was not found" }
    
    // The fragment is only present for these concrete types
    val condition = possibleTypes("AddDocPane", "DashboardCallToActionCard",
        "DashboardFeedCard", "DashboardTalkumentsCard", "DisclaimersGrouping", "Divider",
        "Document", "DocumentDrafts", "DownloadAppModule", "ExpansionPanel", "FlexRow",
        "FolderHeader", "FooterCard", "HeavyButton", "HerculesTaskType", "QuickLink",
        "QuickLinkCard", "SmallButton", "Spacer", "Subtitle", "TaskCard", "TaskGroup",
        "Tidbit", "Title", "ZeroStateCard")
    // For a typename outside the list, for example "Banner", evaluate is false, the reader is not
    // rewound and taskListFragment stays null.
    if (condition.evaluate(customScalarAdapters.adapterContext.variables(), typename,
            customScalarAdapters.adapterContext, null)) {
      // Read the same object again for the fragment's fields
      reader.rewind()
      taskListFragment = TaskListFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    return TaskListGroupFragment.IncompleteTask(typename, taskListFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskListGroupFragment.IncompleteTask) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.taskListFragment != null) {
      TaskListFragmentAdapter.toJson(writer, customScalarAdapters, value.taskListFragment)
    }
  }
}
