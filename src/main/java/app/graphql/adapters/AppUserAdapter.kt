/*
 * Reads and writes the top-level data of GetTeamMemberQuery, whose single field app_user is an
 * optional nested object. In both directions that object goes to TeamMembersAdapter2. The obj
 * wrapper handles the object's braces, and nullable lets the field be JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.queries.GetTeamMemberQuery

object AppUserAdapter: Adapter<`GetTeamMemberQuery`.Data> {
    private val RESPONSE_NAMES = listOf("app_user")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `GetTeamMemberQuery`.Data) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `GetTeamMemberQuery`.Data {
        var __app_user: `GetTeamMemberQuery`.App_user? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName returns the index of a listed key, and any other result ends the
                // loop. If app_user is absent, the local stays null and Data is built with
                // app_user null.
                0 -> __app_user = TeamMembersAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return `GetTeamMemberQuery`.Data(
                app_user = __app_user
        )
    }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `GetTeamMemberQuery`.Data) {
        writer.name("app_user")
        TeamMembersAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
    }

}
