package app.graphql.adapter

import app.graphql.ServicerProfilesQuery.EffectiveBio
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BioAdapter: Adapter<EffectiveBio> {
  private val RESPONSE_NAMES = listOf(
    "bio"
  )

  /**
   * A missing bio and a JSON null bio both decode to null and are not told apart.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EffectiveBio {
    var bio: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return EffectiveBio(
      bio = bio
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EffectiveBio
  ) {
    // The bio key is always written, as JSON null when there is no bio.
    writer.name("bio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
  }
}
