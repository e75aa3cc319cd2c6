/*
 * Converts ServicerProfilesQuery.User to and from its Kotlin model; the JSON object holds only a
 * nullable "email" string.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailWrapperAdapter: Adapter<ServicerProfilesQuery.User> {
  private val FIELD_NAMES = listOf(
    "email"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ServicerProfilesQuery.User {
    var email: String? = null

    // An absent email and a null email both end as email = null. The loop stops when selectName
    // returns an index outside FIELD_NAMES.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return ServicerProfilesQuery.User(
      email = email
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfilesQuery.User) {
    // The key is always written, as null when no email is set.
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
