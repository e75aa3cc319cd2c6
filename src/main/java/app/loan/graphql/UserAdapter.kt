/*
 * Converts a LoanAgent.Partner to and from JSON. id and guid are required strings, six contact and
 * profile fields are nullable strings, and user is an optional object handled by CompanyAdapter2.
 * fromJson fills one local variable per key as selectName reports its index and then builds the
 * Partner. toJson writes all nine keys in FIELD_NAMES order, including those whose value is null.
 */
package app.loan.graphql

import A3.d_2.obj
import A3.d_2.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserAdapter: Adapter<LoanAgent.Partner> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAgent.Partner {
    var id: String? = null
    var guid: String? = null
    var full_name: String? = null
    var profile_img_url: String? = null
    var phone: String? = null
    var unformatted_phone: String? = null
    var unformatted_office_phone: String? = null
    var email: String? = null
    var user: LoanAgent.User? = null
    while (true) {
      // Branch numbers are positions in FIELD_NAMES: for example, "email" at index 7 lands in
      // branch 7. Inserting a key into that list shifts every later branch.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> profile_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> unformatted_office_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> user = nullable(obj(CompanyAdapter2)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id and guid are forced with !!, so a response missing either one throws
    // NullPointerException. The other seven values are simply null when their keys are absent.
    return LoanAgent.Partner(
      id = id!!,
      guid = guid!!,
      full_name = full_name,
      profile_img_url = profile_img_url,
      phone = phone,
      unformatted_phone = unformatted_phone,
      unformatted_office_phone = unformatted_office_phone,
      email = email,
      user = user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LoanAgent.Partner) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
    writer.name("unformatted_office_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_office_phone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("user")
    nullable(obj(CompanyAdapter2)).toJson(writer, customScalarAdapters, value.user)
  }

  /**
   * The order of this list fixes the indices that the when in fromJson depends on. toJson writes
   * the keys in the same order but spells each name out literally, so a rename must be made in
   * both places.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "guid", "full_name", "profile_img_url",
      "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")

  const val VERSION: Int = 8
}
