/*
 * Serializes CompleteActivityDetails.OnAppUser to and from JSON with Apollo adapters. Its three
 * nested objects, servicer_profile, partner and user, are handled by GuidAdapter5,
 * ActivityPartnerAdapter and UserInfoAdapter under local alias names. Each nested adapter is
 * wrapped with obj() to add the braces and with nullable() so a JSON null maps to a Kotlin null.
 * fromJson gathers fields into locals in any key order, and only id and guid must be present.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.loan.graphql.GuidAdapter5 as ServicerProfileAdapter
import app.loan.graphql.ActivityPartnerAdapter as PartnerAdapter
import app.loan.graphql.UserInfoAdapter as UserAdapter

object ProfileAdapter2: Adapter<CompleteActivityDetails.OnAppUser> {
  /**
   * The index of each name is what selectName returns and what the when branches match; for
   * example, "partner" is 5 and goes to the partner adapter.
   */
  private val RESPONSE_NAMES = listOf(
    "id",

    "guid",

    "unformatted_phone",

    "allow_loan_app_access",

    "servicer_profile",

    "partner",

    "user"
    )

  /**
   * Writes pairs only, with no beginObject or endObject, so the enclosing object must be opened by
   * the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.OnAppUser) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
     writer.name("allow_loan_app_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_loan_app_access)
     writer.name("servicer_profile")
    // nullable() is the outer wrapper, so a null value is written as a JSON null. Otherwise obj()
    // writes braces around the fields that the aliased adapter emits.
    ServicerProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    writer.name("partner")
    PartnerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partner)
    writer.name("user")
    UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }

  /**
   * A repeated key overwrites the earlier local, and fields that never arrive stay null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.OnAppUser {
    var id: String? = null
    var guid: String? = null
    var unformattedPhone: String? = null
    var allowLoanAppAccess: Boolean? = null
    var servicerProfile: CompleteActivityDetails.ServicerProfile? = null
    var partner: CompleteActivityDetails.Partner? = null
    var user: CompleteActivityDetails.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        1 -> {
          guid = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        2 -> {
          unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        3 -> {
          allowLoanAppAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        
        4 -> {
          // The nested adapter reads the whole sub-object, or a JSON null, before the loop moves
          // on to the next key.
          servicerProfile = ServicerProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        
        5 -> {
          partner = PartnerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        
        6 -> {
          user = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        
        else -> break
      }
    }
    // The !! on id and guid throws a NullPointerException if either key was absent; the nested
    // objects and the remaining scalars may be null.
    return CompleteActivityDetails.OnAppUser(
      id = id!!,
      guid = guid!!,
      unformatted_phone = unformattedPhone,
      allow_loan_app_access = allowLoanAppAccess,
      servicer_profile = servicerProfile,
      partner = partner,
      user = user,
    )
  }

}
