/*
 * Maps a quick link JSON object to QuickLinkFragment and back, field by field, with no nested
 * adapters. fromJson stores each listed field in a local chosen by its index in RESPONSE_NAMES,
 * then builds the fragment and requires __typename, title and action. toJson writes all five
 * fields in list order and emits null for absent optional ones.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object QuickLinkFragmentAdapter : Adapter<QuickLinkFragment> {
  private val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "title",
      "action",
      "actionUrl",
      "launchBrowser"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QuickLinkFragment {
    var __typename: String? = null
    var title: String? = null
    var action: String? = null
    var actionUrl: String? = null
    var launchBrowser: Boolean? = null
    // For example, a field named actionUrl selects index 3 and is read with NullableStringAdapter,
    // so a JSON null stays null. Any index outside 0..4 ends the loop.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> actionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> launchBrowser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! on the three required fields throws if the object lacked any of them.
    return QuickLinkFragment(
        __typename = __typename!!,
        title = title!!,
        action = action!!,
        actionUrl = actionUrl,
        launchBrowser = launchBrowser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuickLinkFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("actionUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)
    writer.name("launchBrowser")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.launchBrowser)
  }
}
