/*
 * Converts the data object of UpdateNotificationSettingMutation. Its single field,
 * update_notification_setting, is read and written by MutationResultAdapter inside an unbuffered,
 * nullable object wrapper.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateNotificationSettingAdapter : Adapter<UpdateNotificationSettingMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateNotificationSettingMutation.Data {
        var updateNotificationSetting: UpdateNotificationSettingMutation.UpdateNotificationSetting? = null

        while (true) {
            // selectName skips any keys other than update_notification_setting. A response without
            // that key, or with it set to null, leaves the result null rather than failing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateNotificationSetting =
                    MutationResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateNotificationSettingMutation.Data(updateNotificationSetting = updateNotificationSetting)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateNotificationSettingMutation.Data
    ) {
        writer.name("update_notification_setting")
        // The key is written on every call, with null when value.updateNotificationSetting is
        // null, so the output always has the same shape.
        MutationResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateNotificationSetting)
    }

    private val RESPONSE_NAMES: List<String> = listOf("update_notification_setting")
}
