/*
 * Serializes the four variables of UpdateNotificationSettingMutation: slug, settingValue,
 * accountType and accountGuid. fromJson always throws IllegalStateException, so the adapter only
 * writes a request and never reads a response.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object SettingInputAdapter : Adapter<UpdateNotificationSettingMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation) {
        // The fields go out in this fixed order as name/value pairs into an object the caller
        // opened. settingValue is a boolean; the other three go through StringAdapter as non-null
        // strings.
        writer.name("slug")
        StringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("settingValue")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.settingValue)

        writer.name("accountType")
        StringAdapter.toJson(writer, customScalarAdapters, value.accountType)

        writer.name("accountGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.accountGuid)
    }
}
