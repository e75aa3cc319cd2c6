/*
 * Maps TMTotalLoanAppsQuery's top-level data, passing its one nullable team_member object to
 * UserLoanAppsAdapter3 for both reading and writing.
 */
package app.graphql.adapter

import app.graphql.TMTotalLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TeamMemberAdapter2 : Adapter<TMTotalLoanAppsQuery.Data> {

    private val RESPONSE_NAMES = listOf("team_member")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMTotalLoanAppsQuery.Data {
        var teamMember: TMTotalLoanAppsQuery.Team_member? = null

        // If team_member appears more than once, the last object wins; if it never appears, Data
        // is built with a null team_member.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            teamMember = UserLoanAppsAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        return TMTotalLoanAppsQuery.Data(
            team_member = teamMember
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMTotalLoanAppsQuery.Data) {
        writer.name("team_member")
        // obj() frames the nested object, and nullable() emits JSON null for a null team member
        // rather than calling UserLoanAppsAdapter3.
        UserLoanAppsAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.team_member)
    }
}
