/*
 * Maps the partner object of UpdateLoanPartnerMutation to and from JSON. id and guid are required
 * strings, six contact and profile fields are nullable strings, and user is a nullable nested
 * object handled by CompanyAdapter2. fromJson fills local variables as names arrive and builds
 * Partner when the object has no known names left. toJson writes all nine fields in RESPONSE_NAMES
 * order.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserProfileAdapter3: Adapter<UpdateLoanPartnerMutation.Partner> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation.Partner {
    var id: String? = null
    var guid: String? = null
    var fullName: String? = null
    var profileImgUrl: String? = null
    var phone: String? = null
    var unformattedPhone: String? = null
    var unformattedOfficePhone: String? = null
    var email: String? = null
    var user: UpdateLoanPartnerMutation.User? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Branches 0 and 1 are the only required fields. The other seven may stay null if their
        // names never arrive.
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> fullName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> profileImgUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> phone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformattedPhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> unformattedOfficePhone = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // user is a nested object, so it goes through CompanyAdapter2 instead of a scalar adapter.
        // A missing user stays null.
        8 -> user = Adapters.nullable(Adapters.obj(CompanyAdapter2)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If id or guid was absent, the !! throws NullPointerException. For example,
    // {"guid":"g1","email":null} fails on id, while {"id":"1","guid":"g1"} yields a Partner with
    // every other field null.
    return UpdateLoanPartnerMutation.Partner(
        id = id!!,
        guid = guid!!,
        full_name = fullName,
        profile_img_url = profileImgUrl,
        phone = phone,
        unformatted_phone = unformattedPhone,
        unformatted_office_phone = unformattedOfficePhone,
        email = email,
        user = user
    )
  }

  /**
   * Each call writes all nine names, whether or not their values are null, in the same order as
   * RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation.Partner) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("full_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)

    writer.name("profile_img_url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)

    writer.name("phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)

    writer.name("unformatted_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)

    writer.name("unformatted_office_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_office_phone)

    writer.name("email")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

    writer.name("user")
    Adapters.nullable(Adapters.obj(CompanyAdapter2)).toJson(writer, customScalarAdapters, value.user)
  }

  /**
   * Position in this list is the branch number in fromJson: full_name is 2, email is 7 and user is
   * 8.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "full_name", "profile_img_url", "phone", "unformatted_phone", "unformatted_office_phone", "email", "user")
}
