/*
 * Maps a LoProfileFragment.DefaultCode, with a nullable short_url and a required id, between JSON
 * and Kotlin.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.fragments.LoProfileFragment.DefaultCode

object ShortUrlAdapter2 : Adapter<DefaultCode> {
  private val RESPONSE_KEYS = listOf(
    "short_url",
    "id"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultCode {
    var _shortUrl: String? = null
    var _id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // short_url may be null or missing and still decodes to null, while id goes through the
        // strict StringAdapter.
        0 -> _shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For {"short_url": null, "id": "7"} the result is DefaultCode(null, "7"); if id is dropped,
    // !! throws a NullPointerException.
    return DefaultCode(
      shortUrl = _shortUrl,
      id = _id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultCode) {
    writer.name("short_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
