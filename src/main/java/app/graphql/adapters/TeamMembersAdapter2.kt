/*
 * Converts GetTeamMemberQuery.App_user to and from JSON; it is the object that AppUserAdapter
 * nests under app_user. Its one optional field, team_members, is handed to UserAdapter. nullable
 * allows JSON null, and a missing key also leaves the field null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.queries.GetTeamMemberQuery

object TeamMembersAdapter2: Adapter<`GetTeamMemberQuery`.App_user> {
    private val RESPONSE_NAMES = listOf("team_members")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `GetTeamMemberQuery`.App_user) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `GetTeamMemberQuery`.App_user {
        var __team_members: `GetTeamMemberQuery`.Team_members? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) requests a buffered object wrapper, so the team_members object is
                // collected in memory before UserAdapter consumes it. The write side passes the
                // same flag.
                0 -> __team_members = UserAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return `GetTeamMemberQuery`.App_user(
                team_members = __team_members
        )
    }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:`GetTeamMemberQuery`.App_user ) {
        writer.name("team_members")
        UserAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.team_members)
    }
}
