/*
 * Parses and writes the top-level data of TMPaginatedLoanAppsQuery, which carries one optional
 * team_member object. The JSON name team_member maps to the teamMember property. The nested object
 * goes through UserLoanAppsAdapter2, wrapped in obj() for its object framing and nullable() for
 * JSON null.
 */
package app.graphql.adapter

import app.graphql.TMPaginatedLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TeamMemberAdapter : Adapter<TMPaginatedLoanAppsQuery.Data> {
  private val responseNames: List<String> = listOf("team_member")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.Data {
    var teamMember: TMPaginatedLoanAppsQuery.TeamMember? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // An absent team_member and a null one both give Data with teamMember null, so the result
        // does not tell the two cases apart.
        0 -> teamMember = UserLoanAppsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TMPaginatedLoanAppsQuery.Data(
      teamMember = teamMember
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TMPaginatedLoanAppsQuery.Data) {
    writer.name("team_member")
    UserLoanAppsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.teamMember)
  }
}
