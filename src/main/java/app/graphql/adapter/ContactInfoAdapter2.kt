/*
 * Reads and writes the prospect object returned by CreateProspectMutation: five string fields, a
 * nested servicer profile and a guid. fromJson collects keys in whatever order they arrive and
 * builds the Prospect only at the end, where id and guid are required and everything else may be
 * null. toJson emits all seven keys in FIELD_NAMES order.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContactInfoAdapter2: Adapter<CreateProspectMutation.Prospect> {
  /**
   * Each position pairs with a when branch below. For example, "unformatted_phone" at index 4
   * fills unformattedPhone.
   */
  private val FIELD_NAMES = listOf(
    "id",
    "first_name",
    "last_name",
    "email",
    "unformatted_phone",
    "servicer_profile",
    "guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateProspectMutation.Prospect {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var unformattedPhone: String? = null
    var servicerProfile: CreateProspectMutation.ServicerProfile? = null
    var guid: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // StringAdapter is the non-null string adapter and is used only for id and guid. The other
        // strings go through NullableStringAdapter, which accepts a JSON null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The servicer profile is delegated to EntityIdAdapter without buffering, and nullable()
        // lets the key carry null.
        5 -> servicerProfile = EntityIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! on id and guid throws a NullPointerException if either key never appeared in the
    // object. A response lacking guid therefore fails here rather than producing a partial
    // Prospect.
    return CreateProspectMutation.Prospect(
      id = id!!,
      firstName = firstName,
      lastName = lastName,
      email = email,
      unformattedPhone = unformattedPhone,
      servicerProfile = servicerProfile,
      guid = guid!!
    )
  }

  /**
   * Writes the required id and guid with StringAdapter, and writes each optional field as an
   * explicit null when it is unset.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProspectMutation.Prospect) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("servicer_profile")
    EntityIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
