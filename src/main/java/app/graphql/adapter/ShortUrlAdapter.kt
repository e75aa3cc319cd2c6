/*
 * Converts Default_code between JSON and object form; it holds a required id string and an
 * optional short_url read untyped and cast to String. fromJson matches keys by index in
 * RESPONSE_NAMES, and toJsonShortUrl writes them back in that order.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShortUrlAdapter : Adapter<ServicerProfilesQuery.Default_code> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.Default_code {
      var id: kotlin.String? = null
      var shortUrl: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // A short_url holding anything other than a String or null throws ClassCastException at
          // this cast.
          1 -> shortUrl = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
          else -> break
        }
      }
      // If the "id" key is missing, id!! throws NullPointerException; short_url may stay null.
      return ServicerProfilesQuery.Default_code(
          id = id!!,
          short_url = shortUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServicerProfilesQuery.Default_code,
    ) {
      toJsonShortUrl(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "id",
      "short_url"
    )

    /**
     * Writes both pairs, id first, without opening or closing the object.
     */
    fun toJsonShortUrl(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServicerProfilesQuery.Default_code,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("short_url")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.short_url)
    }
  }
