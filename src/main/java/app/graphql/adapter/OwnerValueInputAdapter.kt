/*
 * Converts a single activity-feed setting (value, owner_id, owner_type) between JSON and the
 * Setting class. Every field is a nullable string. fromJson accepts an object with any subset of
 * the three names. toJson writes all three, using JSON null where a value is missing.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUpdateSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OwnerValueInputAdapter : Adapter<ActivityFeedUpdateSettingMutation.Setting> {
  /**
   * Indexes 0 to 2 in this list match the when branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf("value", "owner_id", "owner_type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUpdateSettingMutation.Setting {
    var value: String? = null
    var ownerId: String? = null
    var ownerType: String? = null

    // The fields may arrive in any order, and selectName skips names outside the list.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> ownerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> ownerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // No field is required, so an empty object yields a Setting with all three properties null.
    return ActivityFeedUpdateSettingMutation.Setting(value = value, owner_id = ownerId, owner_type = ownerType)
  }

  /**
   * Here the parameter value is the whole Setting, and value.value is its own value field.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation.Setting) {    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("owner_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner_id)
    writer.name("owner_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner_type)
  }
}
