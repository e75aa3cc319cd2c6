/*
 * Converts PartnerFragment.ServicerActivationCode to and from a two-key JSON object, used by
 * UserFragmentAdapter for servicer_activation_code. The caller opens and closes the object.
 * fromJson reads until selectName returns -1, and writeValue writes short_url then id.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.PartnerFragment

object ShortUrlAdapter : Adapter<PartnerFragment.ServicerActivationCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PartnerFragment.ServicerActivationCode {
    var _short_url: String? = null
    var _id: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Here index 0 is short_url, not id as in the other adapters. short_url may be null or
        // absent, while a missing id throws at the !! below.
        0 -> _short_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PartnerFragment.ServicerActivationCode(
      _short_url,
      _id!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerFragment.ServicerActivationCode,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerFragment.ServicerActivationCode,
  ) {
    writer.name("short_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "short_url",
    "id"
  )
}
