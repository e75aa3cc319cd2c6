/*
 * Converts SettingsQuery.Nexus_teams_setting to and from JSON; the object carries two required
 * booleans, loan_officer_loan_access and loan_details_activity_log. fromJson gathers them by key
 * index and then builds the result. toJson delegates to writeFields, which writes both keys in
 * list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries.SettingsQuery

object LoanAccessAdapter: Adapter<`SettingsQuery`.Nexus_teams_setting> {
    private val RESPONSE_NAMES = listOf("loan_officer_loan_access", "loan_details_activity_log")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.Nexus_teams_setting) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `SettingsQuery`.Nexus_teams_setting {
        var __loan_officer_loan_access: Boolean? = null
        var __loan_details_activity_log: Boolean? = null

        // selectName yields 0 or 1 for the two listed keys, and any other value ends the object.
        // Because keys are matched by name, they may arrive in either order.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __loan_officer_loan_access = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> __loan_details_activity_log = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both flags are asserted non-null, so a response missing either key fails here with a
        // NullPointerException.
        return `SettingsQuery`.Nexus_teams_setting(
                loan_officer_loan_access = __loan_officer_loan_access!!,
                loan_details_activity_log = __loan_details_activity_log!!
        )
    }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `SettingsQuery`.Nexus_teams_setting) {
        writer.name("loan_officer_loan_access")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_officer_loan_access)
        writer.name("loan_details_activity_log")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_details_activity_log)
    }
}
