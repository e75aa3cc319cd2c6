/*
 * Converts the data object of PersonalInfoQuery, which holds two independent nullable fields:
 * "user", handled by ContactInfoAdapter4, and "team_member", handled by ProfileRoleAdapter.
 * fromJson walks the object once with selectName, fills whichever fields appear in any order and
 * then builds Data. toJson always writes both keys, with user first.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.PersonalInfoQuery

object UserOrTeamMemberAdapter : Adapter<PersonalInfoQuery.Data> {

    /**
     * selectName returns the index into this list, so 0 is user and 1 is team_member. For example,
     * a key "team_member" yields 1 and is routed to ProfileRoleAdapter. Reordering the list
     * without changing the when branches would swap the adapters.
     */
    private val RESPONSE_NAMES = listOf("user", "team_member")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PersonalInfoQuery.Data {
        // Either field, or both, can stay null. A response with only "user" gives Data(user = ...,
        // teamMember = null).
        var user: PersonalInfoQuery.User? = null
        var teamMember: PersonalInfoQuery.TeamMember? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> user = ContactInfoAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> teamMember = ProfileRoleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PersonalInfoQuery.Data(
            user = user,
            teamMember = teamMember,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonalInfoQuery.Data,
    ) {
        writer.name("user")
        ContactInfoAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        // Written even when null, so the output always contains both keys.
        writer.name("team_member")
        ProfileRoleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teamMember)
    }
}
