/*
 * Converts a partner search result node between JSON and ShareFlowSearchPartnersQuery.Node. The
 * node has an id plus an optional phone, email, last name, name and profile image URL. fromJson
 * fills six locals from keys in any order and builds the node once no listed key is left. toJson
 * writes all six keys in FIELD_NAMES order. Some JSON keys differ from the property names, such as
 * unformatted_phone and unformattedPhone, so both directions must keep the same mapping.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ShareFlowSearchPartnersQuery

object UserProfileAdapter4 : Adapter<ShareFlowSearchPartnersQuery.Node> {
  /**
   * These strings are the exact JSON keys, snake_case and camelCase alike. Index i in this list
   * matches branch i in fromJson, so the order must not change unless the branches change with it.
   */
  private val FIELD_NAMES = listOf("id", "unformatted_phone", "email", "lastName", "name",
      "profile_img_url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShareFlowSearchPartnersQuery.Node {
    var id: String? = null
    var unformattedPhone: String? = null
    var email: String? = null
    var lastName: String? = null
    var name: String? = null
    var profileImgUrl: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Only id uses the non-nullable adapter; the other five fields accept JSON null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id is required, so `!!` throws if it is missing. For example, {"id":"7","email":null} gives
    // a node with id "7" and the other five fields null.
    return ShareFlowSearchPartnersQuery.Node(
        id = id!!,
        unformattedPhone = unformattedPhone,
        email = email,
        lastName = lastName,
        name = name,
        profileImgUrl = profileImgUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ShareFlowSearchPartnersQuery.Node,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer,
        customScalarAdapters, value.id)
    // The JSON key and the property name differ here, and also for profile_img_url. Renaming one
    // side without the other would break the round trip between toJson and fromJson.
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
  }
}
