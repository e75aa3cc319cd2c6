/*
 * Reads and writes the top-level data of the support articles query. The optional team_member
 * object is passed to SupportArticlesAdapter2, which reads its contents.
 */
package app.graphql.adapters

import app.graphql.queries.TMSupportArticlesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for Data
 */
object TeamMemberAdapter2 : Adapter<TMSupportArticlesQuery.Data> {
  private val RESPONSE_KEYS = listOf(
      "team_member",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMSupportArticlesQuery.Data {
    var teamMember: TMSupportArticlesQuery.TeamMember? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // No buffering is requested at this level, because SupportArticlesAdapter2 reads in one
        // pass. Buffering happens one level down, for each article.
        0 -> teamMember = SupportArticlesAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // A null or absent team_member gives a null teamMember instead of an error.
    return TMSupportArticlesQuery.Data(
        teamMember = teamMember
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TMSupportArticlesQuery.Data) {
    writer.name("team_member")
    SupportArticlesAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.teamMember)
  }
}
