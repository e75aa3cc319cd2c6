/*
 * Converts the content setting value of EffectiveServicerProfileSettingsQuery between JSON and its
 * data class. fromJson keeps reading names until one is not "__typename", and then builds the
 * value. toJson writes that one field back.
 */
package app.graphql.adapters

import app.graphql.queries.EffectiveServicerProfileSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the content setting object of EffectiveServicerProfileSettingsQuery, of which the document
 * selects only __typename; a missing __typename throws.
 */
object PaymentMethod : Adapter<EffectiveServicerProfileSettingsQuery.ContentSettingValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EffectiveServicerProfileSettingsQuery.ContentSettingValue {
        var typename: String? = null
        while (true) {
            // Branch 0 is the position of "__typename" in RESPONSE_NAMES. Any other result ends
            // the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the name repeats, only the last value read is kept.
        return EffectiveServicerProfileSettingsQuery.ContentSettingValue(__typename = typename!!)
    }

    /**
     * Writes the name and value without opening an object, so the writer must already be inside
     * one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EffectiveServicerProfileSettingsQuery.ContentSettingValue) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
