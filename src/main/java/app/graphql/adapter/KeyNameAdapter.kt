package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps an enum option as a key and name pair, both required.
 */
public object KeyNameAdapter : Adapter<ActivityFeedSettingsQuery.EnumOption> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "key",
    "name"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.EnumOption {
    var __key: String? = null
    var __name: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws if its key never appeared, so a partial response fails here rather than
    // yielding an option with a missing key or name.
    return ActivityFeedSettingsQuery.EnumOption(
      key = __key!!,
      name = __name!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingsQuery.EnumOption) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
