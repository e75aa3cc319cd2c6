/*
 * Reads and writes the sender of a push message, PushMessageRecordDetails.From_user, as an object
 * with optional "name" and "email" strings; NotificationAdapter uses it for its from_user field.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object ContactInfoAdapter : Adapter<PushMessageRecordDetails.From_user> {
  private val CONTACT_KEYS: List<String> = listOf("name", "email")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
      : PushMessageRecordDetails.From_user {
    var name: String? = null
    var email: String? = null
    do {
      // Both keys use NullableStringAdapter, so a JSON null or a missing key leaves the field
      // null. The loop ends at the first result outside CONTACT_KEYS.
      when (reader.selectName(CONTACT_KEYS)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // No check runs here, so an empty object {} yields From_user(name = null, email = null).
    return PushMessageRecordDetails.From_user(
      name = name,
      email = email
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PushMessageRecordDetails.From_user,
  ) {
    // Both names are written even for nulls, giving {"name":null,"email":null} for that empty
    // value once the caller's obj() wrapper adds the braces.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
