/*
 * Converts the release_flag object of SettingsQuery between JSON and SettingsQuery.Release_flag,
 * which holds three required booleans. fromJson stores each flag in a nullable local as its key
 * arrives and builds the result once the object ends. writeFields emits the same three keys in a
 * fixed order, and toJson only delegates to it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries.SettingsQuery

object FeatureFlagsAdapter3 : Adapter<`SettingsQuery`.Release_flag> {
    /**
     * The position of each name here is the branch number in fromJson's when, so adding a key
     * means adding a branch with its index.
     */
    private val RESPONSE_NAMES = listOf("mobile_scanner_revamp", "mobile_calc_revamp", "lo_notifications_refresh")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.Release_flag) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `SettingsQuery`.Release_flag {
        var __mobile_scanner_revamp: Boolean? = null
        var __mobile_calc_revamp: Boolean? = null
        var __lo_notifications_refresh: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __mobile_scanner_revamp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> __mobile_calc_revamp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> __lo_notifications_refresh = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! on each flag makes all three keys mandatory. For example, if
        // lo_notifications_refresh is absent, its local stays null and building the result throws
        // a NullPointerException rather than defaulting to false.
        return `SettingsQuery`.Release_flag(
                mobile_scanner_revamp = __mobile_scanner_revamp!!,
                mobile_calc_revamp = __mobile_calc_revamp!!,
                lo_notifications_refresh = __lo_notifications_refresh!!
        )
    }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.Release_flag) {
        writer.name("mobile_scanner_revamp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.mobile_scanner_revamp)
        writer.name("mobile_calc_revamp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.mobile_calc_revamp)
        writer.name("lo_notifications_refresh")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.lo_notifications_refresh)
    }
}
