/*
 * Maps the top-level data of EffectiveServicerProfileSettingsQuery, whose single field
 * effective_servicer_profile_settings holds a ContentSetting that ContentSettingAdapter parses or
 * writes. Unlike the nested adapter, this field is optional: nullable() turns a JSON null into
 * null on read and writes null on output. A missing key also leaves contentSetting null, with no
 * exception.
 */
package app.graphql.adapters

import app.graphql.queries.EffectiveServicerProfileSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EffectiveServicerProfileSettingsAdapter : Adapter<EffectiveServicerProfileSettingsQuery.Data> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EffectiveServicerProfileSettingsQuery.Data) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EffectiveServicerProfileSettingsQuery.Data {
        var contentSetting: EffectiveServicerProfileSettingsQuery.ContentSetting? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around ContentSettingAdapter, whose own
                // fromJson reads only the fields inside it.
                0 -> contentSetting = ContentSettingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EffectiveServicerProfileSettingsQuery.Data(
                contentSetting = contentSetting
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EffectiveServicerProfileSettingsQuery.Data) {
        writer.name("effective_servicer_profile_settings")
        ContentSettingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contentSetting)
    }

    /**
     * Position 0 in this list is the when branch 0 that fills contentSetting.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
            "effective_servicer_profile_settings"
    )
}
