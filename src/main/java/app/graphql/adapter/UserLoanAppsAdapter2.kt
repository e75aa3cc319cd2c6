/*
 * Converts the teamMember object of TMPaginatedLoanAppsQuery, whose only field is an optional
 * user_loan_apps object read and written by PagedNodesAdapter. The JSON key user_loan_apps maps to
 * the Kotlin property userLoanApps.
 */
package app.graphql.adapter

import app.graphql.TMPaginatedLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UserLoanAppsAdapter2 : Adapter<TMPaginatedLoanAppsQuery.TeamMember> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "user_loan_apps"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.TeamMember {
        var user_loan_apps: TMPaginatedLoanAppsQuery.UserLoanApps? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // obj() wraps PagedNodesAdapter with the object braces, and nullable() lets a JSON
                // null through as null.
                0 -> user_loan_apps = PagedNodesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required, so an empty object gives a team member whose userLoanApps is null.
        return TMPaginatedLoanAppsQuery.TeamMember(user_loan_apps)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery.TeamMember) {
        writer.name("user_loan_apps")
        // A null userLoanApps is written as JSON null under the same key.
        PagedNodesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApps)
    }
}
