/*
 * Converts a Group from ActivityFeedSettingsQuery, a pair of key and name strings, to and from
 * JSON. fromJson collects both strings in whatever order the keys arrive, matching each one by its
 * index in responseNames, and builds the Group only after the loop ends. writeValue writes key and
 * then name into an object the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object KeyNameAdapter2: Adapter<ActivityFeedSettingsQuery.Group> {
  private val responseNames: List<String> = listOf(
  		"key",
  		"name"
  )

  /**
   * Both key and name are required. If either is never selected, the !! below throws
   * NullPointerException instead of building a Group.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Group {
    var _key: String? = null
    var _name: String? = null
    while (true) {
      // Index 0 is key and index 1 is name, by their position in responseNames. For example,
      // {"name":"A","key":"k"} hits branch 1 first and branch 0 second, and still yields key=k,
      // name=A.
      when (reader.selectName(responseNames)) {
        0 -> {
          // key
          _key = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        1 -> {
          // name
          _name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }
    return ActivityFeedSettingsQuery.Group(
      key = _key!!,
      name = _name!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedSettingsQuery.Group
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedSettingsQuery.Group
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
