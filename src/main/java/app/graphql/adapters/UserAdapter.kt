/*
 * Converts a team_members object of GetTeamMemberQuery, which pairs __typename with data read by
 * UserFragmentAdapter2. fromJson reads __typename in a first pass, rewinds, and lets the fragment
 * adapter read the whole object again. toJson writes __typename and then the fragment's fields
 * into the same object.
 */
package app.graphql.adapters

import app.graphql.fragments.UserFragmentAdapter2
import app.graphql.queries.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserAdapter : Adapter<GetTeamMemberQuery.Team_members> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTeamMemberQuery.Team_members {
        var __typename: String? = null
        // Only __typename is picked out in this pass; any selectName result other than 0 ends it.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES_0)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads the same object again from the start.
        reader.rewind()
        val teamMemberFragment = UserFragmentAdapter2.fromJson(reader, customScalarAdapters)
        // __typename!! throws NullPointerException when the object had no __typename key.
        return GetTeamMemberQuery.Team_members(
            __typename = __typename!!,
            lOProfileTeamMemberFragment = teamMemberFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTeamMemberQuery.Team_members
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No key name precedes this call, so the fragment's fields are written flat beside
        // __typename.
        UserFragmentAdapter2.toJson(writer, customScalarAdapters, value.lOProfileTeamMemberFragment)
    }
    private val RESPONSE_NAMES_0: List<String> = listOf("__typename")
}
