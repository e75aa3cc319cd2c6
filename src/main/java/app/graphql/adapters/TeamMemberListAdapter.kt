/*
 * Maps the data root of TMDashboardQuery to Data. Its only field, team_member, is a nullable
 * object delegated to AssignedLoanOfficersAdapter in both directions.
 */
package app.graphql.adapters

import app.graphql.queries.TMDashboardQuery.Data
import app.graphql.queries.TMDashboardQuery.TeamMember
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamMemberListAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var teamMember: TeamMember? = null

        val RESPONSE_NAMES = listOf("team_member")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // buffered = true reads the whole team_member object into memory before
                // AssignedLoanOfficersAdapter sees it, giving it a reader that supports rewind();
                // a missing key leaves teamMember null.
                0 -> teamMember =
                    Adapters.nullable(Adapters.obj(
                        AssignedLoanOfficersAdapter,
                        buffered = true
                    )).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(
            teamMember = teamMember
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Writing uses the same nullable, buffered wrapping, so both directions agree; a null
        // teamMember is written as JSON null.
        writer.name("team_member")
        Adapters.nullable(Adapters.obj(
            AssignedLoanOfficersAdapter,
            buffered = true
        )).toJson(writer, customScalarAdapters, value.teamMember)
    }
}
