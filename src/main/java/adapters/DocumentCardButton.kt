/*
 * Reads and writes the one team_member field of TeamMemberFeatureFlagsQuery's response, handing
 * the object itself to UserSettingsAdapter. The field may be null.
 */
package adapters

import app.graphql.adapters.UserSettingsAdapter
import app.graphql.queries.TeamMemberFeatureFlagsQuery.Data
import app.graphql.queries.TeamMemberFeatureFlagsQuery.TeamMember
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of TeamMemberFeatureFlagsQuery: team_member, which may be null. */
object DocumentCardButton : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("team_member")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var teamMember: TeamMember? = null
    // Reads for as long as the next name is team_member, which selectName reports as index 0. If
    // the field is absent, teamMember stays null.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      teamMember = UserSettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(teamMember)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("team_member")
    // The nullable wrapper writes a JSON null when teamMember is null, so the key is always
    // written.
    UserSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teamMember)
  }
}
