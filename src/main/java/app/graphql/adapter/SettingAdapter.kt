/*
 * Reads and writes the result object of the mutation's update_activity_feed_setting field, which
 * holds one nested "setting" object. The nested contents go through OwnerValueInputAdapter,
 * wrapped by obj() for the braces and by nullable() for a null value. Despite that adapter's name,
 * it is used here both to parse a response and to write one.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ActivityFeedUpdateSettingMutation

object SettingAdapter : Adapter<ActivityFeedUpdateSettingMutation.Update_activity_feed_setting> {

    private val RESPONSE_NAMES = listOf("setting")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActivityFeedUpdateSettingMutation.Update_activity_feed_setting {
        // Null when "setting" is missing from the response or is JSON null.
        var setting: ActivityFeedUpdateSettingMutation.Setting? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> setting = OwnerValueInputAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActivityFeedUpdateSettingMutation.Update_activity_feed_setting(setting = setting)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedUpdateSettingMutation.Update_activity_feed_setting,
    ) {
        writer.name("setting")
        // A null setting still writes the key, giving "setting": null.
        OwnerValueInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.setting)
    }
}
