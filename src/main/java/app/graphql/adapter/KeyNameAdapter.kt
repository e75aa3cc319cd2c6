/*
 * Converts one enum option of ActivityFeedSettingsQuery, made of a required key and a required
 * name, between JSON and its Kotlin model.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object KeyNameAdapter : Adapter<ActivityFeedSettingsQuery.Enum_option> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "key",
    "name"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Enum_option {
    var __key: String? = null
    var __name: String? = null
    // The keys may come in either order, for example name before key, because each is matched by
    // its index in RESPONSE_FIELDS and not by its position.
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required. If either one was missing, the !! throws NullPointerException and
    // no option is built.
    return ActivityFeedSettingsQuery.Enum_option(
      key = __key!!,
      name = __name!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery.Enum_option) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
