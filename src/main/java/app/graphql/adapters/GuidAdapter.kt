/*
 * Converts the assigned loan officer object of SettingsQuery, which carries only a guid string, to
 * and from JSON. fromJson reads until selectName stops returning 0 and then builds
 * Assigned_loan_officer. writeValue emits the guid field into an object the caller has already
 * opened.
 */
package app.graphql.adapters

import app.graphql.queries.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter : Adapter<SettingsQuery.Assigned_loan_officer> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.Assigned_loan_officer) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.Assigned_loan_officer {
        var guid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without guid leaves it null, and the !! then throws NullPointerException
        // instead of building the object.
        return SettingsQuery.Assigned_loan_officer(
                guid = guid!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.Assigned_loan_officer) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
            "guid"
    )
}
