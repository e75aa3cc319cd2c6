/*
 * Reads and writes the Data of the activity-feed setting mutation, whose single nullable field
 * holds the updated setting. The nested object goes to SettingAdapter inside obj() and nullable(),
 * so the wrapper handles the braces and a JSON null comes back as null.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUpdateSettingMutation.Data
import app.graphql.ActivityFeedUpdateSettingMutation.Update_activity_feed_setting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateActivityFeedSettingAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("update_activity_feed_setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var updateActivityFeedSetting: Update_activity_feed_setting? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateActivityFeedSetting = SettingAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The Data property keeps the snake_case name update_activity_feed_setting, while the local
    // variable uses camelCase, and this named argument links the two.
    return Data(
        update_activity_feed_setting = updateActivityFeedSetting
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // It is written under the same key that fromJson matches.
    writer.name("update_activity_feed_setting")
    SettingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.update_activity_feed_setting)
    }
}
