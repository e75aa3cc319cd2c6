/*
 * Serializes the id variable of the team member dashboard query. This adapter cannot read
 * variables.
 */
package app.graphql.adapters

import app.graphql.queries.TMDashboardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Variables adapter for TMDashboardQuery
 */
object TaskIdAdapter : Adapter<TMDashboardQuery> {

  /**
   * Always throws IllegalStateException when asked to parse.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMDashboardQuery = throw IllegalStateException("Input type used in output position")

  /**
   * Writes the key and value only. The caller opens and closes the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TMDashboardQuery) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
