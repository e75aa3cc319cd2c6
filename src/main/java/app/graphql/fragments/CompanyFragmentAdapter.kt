/*
 * Converts a JSON object with the keys id, guid and effective_company_name to and from
 * PartnerFragment.ServicerProfile; UserFragmentAdapter uses it for servicer_profile through
 * obj().nullable(). fromJson and writeValue handle only the keys and leave opening and closing the
 * object to that wrapper.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.PartnerFragment

object CompanyFragmentAdapter : Adapter<PartnerFragment.ServicerProfile> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PartnerFragment.ServicerProfile {
    var _id: String? = null
    var _guid: String? = null
    var _effective_company_name: String? = null
    while (true) {
      // selectName returns the FIELD_NAMES index of the next known key and -1 at the end of the
      // object, which takes the else branch and ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _effective_company_name = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // If id or guid never appeared, !! throws a NullPointerException here, after the whole object
    // has been read; effective_company_name may stay null.
    return PartnerFragment.ServicerProfile(
      _id!!,
      _guid!!,
      _effective_company_name,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerFragment.ServicerProfile,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerFragment.ServicerProfile,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("effective_company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.effectiveCompanyName)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "id",
    "guid",
    "effective_company_name"
  )
}
