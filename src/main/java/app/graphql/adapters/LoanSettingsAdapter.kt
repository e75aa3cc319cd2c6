/*
 * Converts SettingsQuery.Ob_setting to and from JSON; it holds two required booleans,
 * rate_locking_enabled and push_updates_to_los_enabled. fromJson reads the keys in whatever order
 * they arrive and stores each in a nullable local. It builds the result only once the object is
 * exhausted, and writeFields writes the keys back in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries.SettingsQuery

object LoanSettingsAdapter: Adapter<`SettingsQuery`.Ob_setting> {
    private val RESPONSE_NAMES = listOf("rate_locking_enabled", "push_updates_to_los_enabled")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.Ob_setting) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `SettingsQuery`.Ob_setting {
        var __rate_locking_enabled: Boolean? = null
        var __push_updates_to_los_enabled: Boolean? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __rate_locking_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> __push_updates_to_los_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Because of !!, an object that lacks a key such as push_updates_to_los_enabled throws
        // here instead of producing a default.
        return `SettingsQuery`.Ob_setting(
                rate_locking_enabled = __rate_locking_enabled!!,
                push_updates_to_los_enabled = __push_updates_to_los_enabled!!
        )
    }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.Ob_setting) {
        writer.name("rate_locking_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.rate_locking_enabled)
        writer.name("push_updates_to_los_enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.push_updates_to_los_enabled)
    }
}
