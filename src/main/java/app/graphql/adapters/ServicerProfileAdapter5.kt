/*
 * Serializes the variables of the available-calculators query, which consist of
 * servicerProfileGuid alone. Parsing them back is not supported.
 */
package app.graphql.adapters

import app.graphql.queries.AvailableCalculatorsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Variables adapter for AvailableCalculatorsQuery
 */
object ServicerProfileAdapter5 : Adapter<AvailableCalculatorsQuery> {

  /**
   * Always throws IllegalStateException, because this adapter only writes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableCalculatorsQuery = throw IllegalStateException("Input type used in output position")

  /**
   * Only the name and value are written, and the caller handles the enclosing JSON object.
   * StringAdapter takes a non-null String.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AvailableCalculatorsQuery) {
    writer.name("servicerProfileGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)
  }
}
