/*
 * Converts one support article between JSON and SupportArticle, where __typename and the
 * SupportArticleFragment fields sit side by side in one object. fromJson reads the same object
 * twice. The first pass picks out __typename. It then rewinds and hands the whole object to
 * SupportArticleFragmentAdapter. SupportArticlesAdapter wraps it with buffered = true, which gives
 * it a reader that can rewind.
 */
package app.graphql.adapters

import app.graphql.fragments.SupportArticleFragment
import app.graphql.fragments.SupportArticleFragmentAdapter
import app.graphql.queries.LOSupportArticlesQuery.SupportArticle
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArticleTypenameAdapter : Adapter<SupportArticle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportArticle {
        var typename: String? = null
        var supportArticleFragment: SupportArticleFragment? = null

        // selectName skips keys not in this list and returns -1 at the end of the object, which
        // breaks the loop; a repeated __typename overwrites the earlier value.
        val RESPONSE_NAMES = listOf("__typename")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        supportArticleFragment = SupportArticleFragmentAdapter.fromJson(reader, customScalarAdapters)

        // Each !! throws NullPointerException if its value is missing, so an article without
        // __typename fails the whole parse.
        return SupportArticle(
            __typename = typename!!,
            supportArticleFragment = supportArticleFragment!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SupportArticle) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SupportArticle) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment fields go into the same object right after __typename, matching the flat
        // shape fromJson reads.
        SupportArticleFragmentAdapter.toJson(writer, customScalarAdapters, value.supportArticleFragment)
    }
}
