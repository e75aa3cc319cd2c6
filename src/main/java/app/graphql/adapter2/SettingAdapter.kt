/*
 * Converts an ActivityFeedSetting to and from a bare JSON string; OwnerSettingInputAdapter uses it
 * for the setting key.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.ActivityFeedSetting

object SettingAdapter : Adapter<ActivityFeedSetting> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSetting {
        // The !! throws NullPointerException when the reader yields null.
        val rawValue = reader.nextString()!!
        return ActivityFeedSetting.findByRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSetting
    ) {
        writer.value(value.rawValue)
    }
}
