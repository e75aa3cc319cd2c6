/*
 * Maps the user object of PersonalInfoQuery to and from JSON. The object has four nullable string
 * fields: name, last name, unformatted phone and email. fromJson collects values into locals as
 * their names arrive, in any order, and builds the User once no known names remain. toJson writes
 * the four fields in a fixed order under the snake_case JSON names.
 */
package app.graphql.adapter

import app.graphql.PersonalInfoQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactInfoAdapter4: Adapter<PersonalInfoQuery.User> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalInfoQuery.User {
    var name: String? = null
    var lastName: String? = null
    var unformattedPhone: String? = null
    var email: String? = null
    while(true) {
      // selectName returns the position of the name in RESPONSE_NAMES, so "last_name" gives 1 and
      // fills lastName. Unknown names are skipped, and -1 at the end of the object ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> unformattedPhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Any field missing from the JSON leaves its local null, which the User accepts.
    return PersonalInfoQuery.User(
        name = name,
        lastName = lastName,
        unformattedPhone = unformattedPhone,
        email = email
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalInfoQuery.User) {
    writer.name("name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("last_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

    writer.name("unformatted_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)

    writer.name("email")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }

  /**
   * The index of each name here must match the when branches in fromJson. Reordering this list
   * alone would put values into the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("name", "last_name", "unformatted_phone", "email")
}
