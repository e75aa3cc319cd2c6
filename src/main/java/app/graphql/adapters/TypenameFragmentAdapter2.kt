/*
 * Reads and writes one support article. fromJson reads __typename, rewinds to the start of the
 * same object, and lets SupportArticleFragmentAdapter read the article fields. toJson writes
 * __typename and then the fragment fields into that object.
 */
package app.graphql.adapters

import app.graphql.fragments.SupportArticleFragmentAdapter
import app.graphql.queries.TMSupportArticlesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter for SupportArticle
 */
object TypenameFragmentAdapter2 : Adapter<TMSupportArticlesQuery.SupportArticle> {
  private val RESPONSE_KEYS = listOf(
      "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMSupportArticlesQuery.SupportArticle {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind only works on a buffered reader. SupportArticlesAdapter2 wraps this adapter in
    // obj(true) to provide one.
    reader.rewind()
    val supportArticleFragment = SupportArticleFragmentAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required, so if it is absent the !! throws NullPointerException.
    return TMSupportArticlesQuery.SupportArticle(
        __typename = typename!!,
        supportArticleFragment = supportArticleFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TMSupportArticlesQuery.SupportArticle) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields go into the same object, with no name written before them.
    SupportArticleFragmentAdapter.toJson(writer, customScalarAdapters, value.supportArticleFragment)
  }
}
