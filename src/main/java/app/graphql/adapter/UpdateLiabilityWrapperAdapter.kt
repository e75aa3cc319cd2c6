/*
 * Converts the top-level data of UpdateLiabilityMutation, which carries one "updateLiability"
 * result object, to and from JSON, and delegates that object to LiabilityUpdateAdapter.
 */
package app.graphql.adapter

import app.graphql.UpdateLiabilityMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateLiabilityWrapperAdapter: Adapter<UpdateLiabilityMutation.Data> {
  private val FIELD_NAMES = listOf(
    "updateLiability"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateLiabilityMutation.Data {
    var updateLiability: UpdateLiabilityMutation.UpdateLiability? = null

    // The key is camelCase "updateLiability" and must match exactly. A snake_case key would not
    // select index 0, and the result would stay null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> updateLiability = LiabilityUpdateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return UpdateLiabilityMutation.Data(
      updateLiability = updateLiability
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLiabilityMutation.Data) {
    writer.name("updateLiability")
    // Always writes the key, as null when there is no result.
    LiabilityUpdateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateLiability)
  }
}
