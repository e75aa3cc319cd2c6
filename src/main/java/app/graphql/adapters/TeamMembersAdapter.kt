/*
 * Maps GetLOProfileQuery.AppUser, whose only field team_members is an optional nested object that
 * TypedWrapperAdapter parses and writes. The nested adapter is wrapped in obj(true), so its object
 * is buffered before reading and can be reread. It is also wrapped in nullable(), so a JSON null
 * or a missing key leaves teamMembers null.
 */
package app.graphql.adapters

import app.graphql.queries.GetLOProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TeamMembersAdapter : Adapter<GetLOProfileQuery.AppUser> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLOProfileQuery.AppUser) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLOProfileQuery.AppUser {
        // Despite the plural name, this holds a single GetLOProfileQuery.TeamMember, not a list.
        var teamMembers: GetLOProfileQuery.TeamMember? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> teamMembers = TypedWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLOProfileQuery.AppUser(
                teamMembers = teamMembers
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLOProfileQuery.AppUser) {
        writer.name("team_members")
        TypedWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.teamMembers)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
            "team_members"
    )
}
