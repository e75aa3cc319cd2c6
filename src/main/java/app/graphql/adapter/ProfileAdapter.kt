/*
 * Converts a Node from ServicerProfilesQuery, a profile with nineteen selected fields, between
 * JSON and Kotlin. fromJson keeps one nullable local per field, fills each one as selectName
 * matches its key, and builds the Node once the loop ends. Scalars go through the String,
 * NullableString and NullableBoolean adapters, while feature_setting, default_code, effective_bio
 * and user are handed to PartnersEnabledAdapter, ShortUrlAdapter, BioAdapter and
 * EmailWrapperAdapter. writeValue writes all nineteen names in responseNames order, using the same
 * adapter for each field as fromJson.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import A3.d_2.nullable
import A3.d_2.obj

object ProfileAdapter: Adapter<ServicerProfilesQuery.Node> {
  /**
   * Each name's position is the number matched in fromJson's when, from 0 for feature_setting to
   * 18 for user. Inserting or removing a name shifts every later index, so the branches must be
   * renumbered along with it.
   */
  private val responseNames: List<String> = listOf(
  		"feature_setting",
  		"effective_allow_servicer_to_create_partner_links",
  		"id",
  		"guid",
  		"presigned_profile_url",
  		"name",
  		"last_name",
  		"title",
  		"website",
  		"effective_company_name",
  		"display_license",
  		"header_img_url",
  		"formatted_address",
  		"unformatted_phone",
  		"office_unformatted_phone",
  		"default_code",
  		"effective_bio",
  		"display_share_button",
  		"user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.Node {
    // Every local starts null so that, after the loop, the required ones can be checked with !!
    // while building the Node.
    var _featureSetting: ServicerProfilesQuery.Feature_setting? = null
    var _effectiveAllowServicerToCreatePartnerLinks: Boolean? = null
    var _id: String? = null
    var _guid: String? = null
    var _presignedProfileUrl: String? = null
    var _name: String? = null
    var _lastName: String? = null
    var _title: String? = null
    var _website: String? = null
    var _effectiveCompanyName: String? = null
    var _displayLicense: String? = null
    var _headerImgUrl: String? = null
    var _formattedAddress: String? = null
    var _unformattedPhone: String? = null
    var _officeUnformattedPhone: String? = null
    var _defaultCode: ServicerProfilesQuery.Default_code? = null
    var _effectiveBio: ServicerProfilesQuery.Effective_bio? = null
    var _displayShareButton: Boolean? = null
    var _user: ServicerProfilesQuery.User? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // feature_setting
          _featureSetting = obj(PartnersEnabledAdapter).fromJson(reader, customScalarAdapters)
        }

        1-> {
          // effective_allow_servicer_to_create_partner_links
          _effectiveAllowServicerToCreatePartnerLinks = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }

        2-> {
          // id
          _id = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        3-> {
          // guid
          _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        4-> {
          // presigned_profile_url
          _presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        5-> {
          // name
          _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        6-> {
          // last_name
          _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        7-> {
          // title
          _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        8-> {
          // website
          _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        9-> {
          // effective_company_name
          _effectiveCompanyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        10-> {
          // display_license
          _displayLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        11-> {
          // header_img_url
          _headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        12-> {
          // formatted_address
          _formattedAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        13-> {
          // unformatted_phone
          _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        14-> {
          // office_unformatted_phone
          _officeUnformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        15-> {
          // default_code
          _defaultCode = nullable(obj(ShortUrlAdapter)).fromJson(reader, customScalarAdapters)
        }

        16-> {
          // effective_bio
          _effectiveBio = nullable(obj(BioAdapter)).fromJson(reader, customScalarAdapters)
        }

        17-> {
          // display_share_button
          _displayShareButton = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }

        // This branch has no braces, but the single assignment is still its whole body, and any
        // index past 18 falls to the else that ends the loop.
        18->
          //  user
          _user = nullable(obj(EmailWrapperAdapter)).fromJson(reader, customScalarAdapters)

        else-> break
      }
    }
    // Building the Node throws NullPointerException if feature_setting, id or guid was never read.
    // For example, an object with only id and guid fails at feature_setting, the first argument
    // forced with !!.
    return app.graphql.ServicerProfilesQuery.Node(
            feature_setting = _featureSetting!!,
            effective_allow_servicer_to_create_partner_links = _effectiveAllowServicerToCreatePartnerLinks,
            id = _id!!,
            guid = _guid!!,
            presigned_profile_url = _presignedProfileUrl,
            name = _name,
            last_name = _lastName,
            title = _title,
            website = _website,
            effective_company_name = _effectiveCompanyName,
            display_license = _displayLicense,
            header_img_url = _headerImgUrl,
            formatted_address = _formattedAddress,
            unformatted_phone = _unformattedPhone,
            office_unformatted_phone = _officeUnformattedPhone,
            default_code = _defaultCode,
            effective_bio = _effectiveBio,
            display_share_button = _displayShareButton,
            user = _user
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.ServicerProfilesQuery.Node
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.ServicerProfilesQuery.Node
  ) {
    // writeValue writes names directly, so the caller must already have opened the Node's JSON
    // object and must close it afterwards.
    writer.name("feature_setting")
    obj(PartnersEnabledAdapter).toJson(writer, customScalarAdapters, value.feature_setting)

    writer.name("effective_allow_servicer_to_create_partner_links")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.effective_allow_servicer_to_create_partner_links)

    writer.name("id")
    // Writing id and guid through StringAdapter matches their non-null types; the nullable fields
    // below write a JSON null when their value is null.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("website")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)

    writer.name("effective_company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_company_name)

    writer.name("display_license")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_license)

    writer.name("header_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.header_img_url)

    writer.name("formatted_address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.formatted_address)

    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)

    writer.name("office_unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.office_unformatted_phone)

    writer.name("default_code")
    nullable(obj(ShortUrlAdapter)).toJson(writer, customScalarAdapters, value.default_code)

    writer.name("effective_bio")
    nullable(obj(BioAdapter)).toJson(writer, customScalarAdapters, value.effective_bio)

    writer.name("display_share_button")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.display_share_button)

    writer.name("user")
    nullable(obj(EmailWrapperAdapter)).toJson(writer, customScalarAdapters, value.user)
  }
}
