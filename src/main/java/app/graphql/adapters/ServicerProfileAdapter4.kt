/*
 * Parses and writes the data root of LOSupportArticlesQuery. Its one field, servicer_profile, is a
 * nullable object handled by SupportArticlesAdapter. Data flows from this root to
 * SupportArticlesAdapter, then to ArticleTypenameAdapter for each article, and finally to
 * SupportArticleFragmentAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.LOSupportArticlesQuery.Data
import app.graphql.queries.LOSupportArticlesQuery.ServicerProfile
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerProfileAdapter4 : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var servicerProfile: ServicerProfile? = null

        val RESPONSE_NAMES = listOf("servicer_profile")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Adapters.obj consumes the braces of the servicer_profile object, so
                // SupportArticlesAdapter sees only its fields; a JSON null or a missing key yields
                // a null profile.
                0 -> servicerProfile =
                    Adapters.nullable(Adapters.obj(
                        SupportArticlesAdapter
                    )).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(
            servicerProfile = servicerProfile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // The key is always emitted, as null when there is no profile.
        writer.name("servicer_profile")
        Adapters.nullable(Adapters.obj(
            SupportArticlesAdapter
        )).toJson(writer, customScalarAdapters, value.servicerProfile)
    }
}
