/*
 * Serializes the single variable of the support articles query. Reading variables back from JSON
 * is not supported.
 */
package app.graphql.adapters

import app.graphql.queries.LOSupportArticlesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Variables adapter for LOSupportArticlesQuery
 */
object ObjectIdAdapter : Adapter<LOSupportArticlesQuery> {

  /**
   * Always throws IllegalStateException, because variables are only written, never parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LOSupportArticlesQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LOSupportArticlesQuery) {
    // The variable id is sent under the key "id".
    writer.name("id")
    // StringAdapter takes a non-null String. The caller opens and closes the surrounding object.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
