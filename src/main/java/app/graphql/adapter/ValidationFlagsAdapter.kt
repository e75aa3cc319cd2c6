/*
 * Converts the checkAusIntegrationStatus result of BrameTorStateQuery between JSON and an object
 * with two nullable booleans, hasDu and hasLpa. fromJson fills them as their names appear, in
 * either order, and builds the object at the end. toJson writes both on every call.
 */
package app.graphql.adapter

import app.graphql.BrameTorStateQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValidationFlagsAdapter: Adapter<BrameTorStateQuery.CheckAusIntegrationStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrameTorStateQuery.CheckAusIntegrationStatus {
    var hasDu: Boolean? = null
    var hasLpa: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasDu = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasLpa = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A flag missing from the JSON ends up null, so each flag can be true, false or null.
    return BrameTorStateQuery.CheckAusIntegrationStatus(
        hasDu = hasDu,
        hasLpa = hasLpa
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrameTorStateQuery.CheckAusIntegrationStatus) {
    writer.name("hasDu")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasDu)

    writer.name("hasLpa")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasLpa)
  }

  /**
   * These JSON names match the Kotlin property names exactly, and index 0 is hasDu and index 1 is
   * hasLpa.
   */
  private val RESPONSE_NAMES = listOf("hasDu", "hasLpa")
}
