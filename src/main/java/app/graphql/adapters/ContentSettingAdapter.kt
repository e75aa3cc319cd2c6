/*
 * Converts the object under the content_setting key to and from
 * EffectiveServicerProfileSettingsQuery.ContentSetting. The nested value goes through
 * PaymentMethod wrapped by obj(), which opens and closes the inner braces. The read path loops
 * over known names until selectName returns something other than 0, then requires the nested value
 * to have been present.
 */
package app.graphql.adapters

import app.graphql.queries.EffectiveServicerProfileSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ContentSettingAdapter : Adapter<EffectiveServicerProfileSettingsQuery.ContentSetting> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EffectiveServicerProfileSettingsQuery.ContentSetting) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EffectiveServicerProfileSettingsQuery.ContentSetting {
        var contentSettingValue: EffectiveServicerProfileSettingsQuery.ContentSettingValue? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contentSettingValue = PaymentMethod.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If content_setting never appeared, contentSettingValue is still null and the !! throws
        // NullPointerException, so this field is mandatory.
        return EffectiveServicerProfileSettingsQuery.ContentSetting(
                contentSettingValue = contentSettingValue!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EffectiveServicerProfileSettingsQuery.ContentSetting) {
        writer.name("content_setting")
        PaymentMethod.obj().toJson(writer, customScalarAdapters, value.contentSettingValue)
    }

    /**
     * The position of each name is its branch number in fromJson: index 0 is content_setting.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
            "content_setting"
    )
}
