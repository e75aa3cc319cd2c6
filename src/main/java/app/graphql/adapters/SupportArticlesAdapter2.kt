/*
 * Reads and writes the team member object of the support articles query. Its only field is the
 * support_articles list, and each entry is decoded through TypenameFragmentAdapter2.
 */
package app.graphql.adapters

import app.graphql.queries.TMSupportArticlesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for TeamMember
 */
object SupportArticlesAdapter2 : Adapter<TMSupportArticlesQuery.TeamMember> {
  private val RESPONSE_KEYS = listOf(
      "support_articles",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMSupportArticlesQuery.TeamMember {
    var supportArticles: List<TMSupportArticlesQuery.SupportArticle>? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(true) buffers each article so TypenameFragmentAdapter2 can rewind and pass the same
        // object to its fragment adapter. Neither the list nor its entries are nullable.
        0 -> supportArticles = TypenameFragmentAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing support_articles key makes the !! throw NullPointerException.
    return TMSupportArticlesQuery.TeamMember(
        supportArticles = supportArticles!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TMSupportArticlesQuery.TeamMember) {
    writer.name("support_articles")
    TypenameFragmentAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.supportArticles)
  }
}
