/*
 * Converts a ShareFlowServicerProfile to and from the JSON of a GraphQL response through Apollo's
 * Adapter interface. toJson writes the twelve fields as name/value pairs in the same order as
 * RESPONSE_NAMES. It hands default_code to ShortUrlAdapter2 wrapped as a nullable nested object.
 * fromJson reads keys one at a time, matches each against RESPONSE_NAMES by position, and stores
 * the decoded value in a local. It stops when selectName returns an index outside the listed
 * branches, then builds the profile; only id and guid must have been seen.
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

object HermesContactDataAdapter: Adapter<ShareFlowServicerProfile> {
  /**
   * The position of each name here is the number that selectName returns and that the when branch
   * in fromJson matches. For example, "email" is index 5 and lands in the branch that assigns
   * email, so reordering or inserting a name shifts every later branch.
   */
  private val RESPONSE_NAMES = listOf(
    "id",

    "guid",

    "name",

    "lastName",

    "title",

    "email",

    "unformatted_phone",

    "presigned_profile_url",

    "header_img_url",

    "partners_enabled",

    "effective_allow_servicer_to_create_partner_links",

    "default_code"
    )

  /**
   * Emits only name/value pairs with no beginObject or endObject, so the caller, such as an obj()
   * wrapper, must open and close the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowServicerProfile) {
    writer.name("id")
    // id and guid go through the non-null StringAdapter, matching the non-null assertions fromJson
    // applies when it reads them back.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
     writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
     writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
     writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
     writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
     writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
     writer.name("header_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.header_img_url)
     writer.name("partners_enabled")
    // The two flags use NullableBooleanAdapter, so a null value is written as a JSON null rather
    // than being left out.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partners_enabled)
     writer.name("effective_allow_servicer_to_create_partner_links")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.effective_allow_servicer_to_create_partner_links)
     writer.name("default_code")
    // A null defaultCode is written as null; otherwise ShortUrlAdapter2 writes its fields inside a
    // nested object.
    ShortUrlAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.default_code)
  }

  /**
   * Every local starts as null so fromJson can tell a missing key from one that was read. Keys may
   * come in any order, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowServicerProfile {
    var id: String? = null
    var guid: String? = null
    var name: String? = null
    var lastName: String? = null
    var title: String? = null
    var email: String? = null
    var unformattedPhone: String? = null
    var presignedProfileUrl: String? = null
    var headerImgUrl: String? = null
    var partnersEnabled: Boolean? = null
    var effectiveAllowServicerToCreatePartnerLinks: Boolean? = null
    var defaultCode: ShareFlowServicerProfile.DefaultCode? = null
    // Each pass consumes one key and its value; the else branch is the only way out of the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        1 -> {
          guid = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        2 -> {
          name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        3 -> {
          lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        4 -> {
          title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        5 -> {
          email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        6 -> {
          unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        7 -> {
          presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        8 -> {
          headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        9 -> {
          partnersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        
        10 -> {
          effectiveAllowServicerToCreatePartnerLinks = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        
        11 -> {
          // The nested reader consumes the whole default_code object, or a JSON null, before the
          // loop asks for the next key.
          defaultCode = ShortUrlAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        
        else -> break
      }
    }
    // If id or guid never appeared, the !! assertions throw a NullPointerException here, after the
    // whole object has been read; every other field may stay null.
    return ShareFlowServicerProfile(
      id = id!!,
      guid = guid!!,
      name = name,
      lastName = lastName,
      title = title,
      email = email,
      unformatted_phone = unformattedPhone,
      presigned_profile_url = presignedProfileUrl,
      header_img_url = headerImgUrl,
      partners_enabled = partnersEnabled,
      effective_allow_servicer_to_create_partner_links = effectiveAllowServicerToCreatePartnerLinks,
      default_code = defaultCode,
    )
  }

}
