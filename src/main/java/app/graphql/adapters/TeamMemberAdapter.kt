/*
 * Reads and writes the data root of TMCompanyLogoQuery, which holds one nullable team_member
 * object. LogoUrlAdapter handles its fields, while Adapters.obj handles the braces and
 * Adapters.nullable handles a JSON null.
 */
package app.graphql.adapters

import app.graphql.queries.TMCompanyLogoQuery.Data
import app.graphql.queries.TMCompanyLogoQuery.TeamMember
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeamMemberAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var teamMember: TeamMember? = null

        val RESPONSE_NAMES = listOf("team_member")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unbuffered wrapping is enough here, because LogoUrlAdapter reads its single
                // field in one forward pass without rewinding.
                0 -> teamMember =
                    Adapters.nullable(Adapters.obj(
                        LogoUrlAdapter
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
        // team_member is always written, as null when there is no team member.
        writer.name("team_member")
        Adapters.nullable(Adapters.obj(
            LogoUrlAdapter
        )).toJson(writer, customScalarAdapters, value.teamMember)
    }
}
