/*
 * toJson is a thin wrapper over writeValue, which can also be called directly to add the id field
 * to an open object.
 */
package app.graphql.adapters

import app.graphql.queries.TMSupportArticlesQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the `id` variable of [TMSupportArticlesQuery]. Reading it back from a response is not supported.
 */
object IdOnlyAdapter : Adapter<TMSupportArticlesQuery> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMSupportArticlesQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMSupportArticlesQuery {
        // Throwing here keeps this variables adapter from being used to parse a response.
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMSupportArticlesQuery) {
        writer.name("id")
        // Unlike the Optional variables in other adapters, id is always written, using the
        // non-null string adapter.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
