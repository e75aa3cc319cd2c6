/*
 * Turns a servicer profile object into ServicerProfile by reading its support_articles array, and
 * writes it back the same way. ArticleTypenameAdapter parses each element of the array.
 */
package app.graphql.adapters

import app.graphql.queries.LOSupportArticlesQuery.ServicerProfile
import app.graphql.queries.LOSupportArticlesQuery.SupportArticle
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SupportArticlesAdapter : Adapter<ServicerProfile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfile {
        var supportArticles: List<SupportArticle>? = null

        val RESPONSE_NAMES = listOf("support_articles")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // buffered = true makes Adapters.obj read each article into memory first, which
                // ArticleTypenameAdapter needs because it calls reader.rewind() to read the same
                // object twice.
                0 -> supportArticles =
                    Adapters.list(Adapters.obj(ArticleTypenameAdapter, buffered = true))
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // support_articles!! throws when the key is missing; an empty array gives an empty list.
        return ServicerProfile(
            support_articles = supportArticles!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfile) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfile) {
        writer.name("support_articles")
        // The write side uses the same list and buffered obj wrapping, so the array holds one
        // object per article.
        Adapters.list(Adapters.obj(ArticleTypenameAdapter, buffered = true)).toJson(writer, customScalarAdapters, value.support_articles)
    }
}
