/*
 * Converts SettingsQuery.User to and from JSON. Its only field, servicer_profile, is an optional
 * nested object delegated to TaskPermissionsAdapter. The obj wrapper opens and closes the JSON
 * object around that adapter's fields, and nullable lets the field be JSON null in either
 * direction.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.queries.SettingsQuery

object ServicerProfileAdapter2 : Adapter<`SettingsQuery`.User> {
    private val RESPONSE_NAMES = listOf("servicer_profile")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.User) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `SettingsQuery`.User {
        var __servicer_profile: `SettingsQuery`.Servicer_profile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __servicer_profile = TaskPermissionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // servicer_profile is not asserted, so a missing key and a null value both give a User
        // whose servicer_profile is null.
        return `SettingsQuery`.User(
                servicer_profile = __servicer_profile
        )
    }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.User) {
        writer.name("servicer_profile")
        TaskPermissionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    }


}
