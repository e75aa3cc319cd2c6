/*
 * Maps a JSON object carrying one optional bio string to Effective_bio and back, using
 * NullableStringAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery.Effective_bio
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BioAdapter: Adapter<Effective_bio> {
  private val RESPONSE_NAMES = listOf(
    "bio"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Effective_bio {
    var bio: String? = null
    // The loop runs until selectName returns anything other than 0. A missing or null bio leaves
    // the field null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Effective_bio(
      bio = bio
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Effective_bio
  ) {
    // Only the field name and value are written, so the caller must supply the surrounding object.
    writer.name("bio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
  }
}
