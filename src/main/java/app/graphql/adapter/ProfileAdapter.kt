package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.api.NullableBooleanAdapter
import app.graphql.api.NullableStringAdapter
import app.graphql.api.StringAdapter
import app.graphql.api.nullable
import app.graphql.api.obj

/**
 * Maps a servicer profile node. Only feature_setting, id and guid are required; every other
 * property may be null.
 */
object ProfileAdapter: Adapter<ServicerProfilesQuery.Node> {
  /**
   * Order matters: the index from selectName picks the branch below. Inserting a name here shifts
   * every later branch number; for example, "user" is index 18.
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

  /**
   * Each local starts null and stays null if its name never appears. The !! checks at construction
   * turn a missing required field into NullPointerException.
   */
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.Node {
    var _featureSetting: ServicerProfilesQuery.FeatureSetting? = null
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
    var _defaultCode: ServicerProfilesQuery.DefaultCode? = null
    var _effectiveBio: ServicerProfilesQuery.EffectiveBio? = null
    var _displayShareButton: Boolean? = null
    var _user: ServicerProfilesQuery.User? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // feature_setting
          _featureSetting = obj(PartnersEnabledAdapter).read(reader, customScalarAdapters)
        }

        1-> {
          // effective_allow_servicer_to_create_partner_links
          _effectiveAllowServicerToCreatePartnerLinks = NullableBooleanAdapter.read(reader, customScalarAdapters)
        }

        // id and guid use the non-null StringAdapter, matching the !! applied to both when the
        // Node is built.
        2-> {
          // id
          _id = StringAdapter.read(reader, customScalarAdapters)
        }

        3-> {
          // guid
          _guid = StringAdapter.read(reader, customScalarAdapters)
        }

        4-> {
          // presigned_profile_url
          _presignedProfileUrl = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        5-> {
          // name
          _name = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        6-> {
          // last_name
          _lastName = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        7-> {
          // title
          _title = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        8-> {
          // website
          _website = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        9-> {
          // effective_company_name
          _effectiveCompanyName = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        10-> {
          // display_license
          _displayLicense = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        11-> {
          // header_img_url
          _headerImgUrl = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        12-> {
          // formatted_address
          _formattedAddress = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        13-> {
          // unformatted_phone
          _unformattedPhone = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        14-> {
          // office_unformatted_phone
          _officeUnformattedPhone = NullableStringAdapter.read(reader, customScalarAdapters)
        }

        15-> {
          // default_code
          _defaultCode = nullable(obj(ShortUrlAdapter)).read(reader, customScalarAdapters)
        }

        16-> {
          // effective_bio
          _effectiveBio = nullable(obj(BioAdapter)).read(reader, customScalarAdapters)
        }

        17-> {
          // display_share_button
          _displayShareButton = NullableBooleanAdapter.read(reader, customScalarAdapters)
        }

        // This branch handles index 18, the last entry of responseNames.
        18->
          //  user
          _user = nullable(obj(EmailWrapperAdapter)).read(reader, customScalarAdapters)

        else-> break
      }
    }
    // Properties without !! are passed through as read, so an optional field that never appears
    // stays null.
    return app.graphql.ServicerProfilesQuery.Node(
            featureSetting = _featureSetting!!,
            effectiveAllowServicerToCreatePartnerLinks = _effectiveAllowServicerToCreatePartnerLinks,
            id = _id!!,
            guid = _guid!!,
            presignedProfileUrl = _presignedProfileUrl,
            name = _name,
            lastName = _lastName,
            title = _title,
            website = _website,
            effectiveCompanyName = _effectiveCompanyName,
            displayLicense = _displayLicense,
            headerImgUrl = _headerImgUrl,
            formattedAddress = _formattedAddress,
            unformattedPhone = _unformattedPhone,
            officeUnformattedPhone = _officeUnformattedPhone,
            defaultCode = _defaultCode,
            effectiveBio = _effectiveBio,
            displayShareButton = _displayShareButton,
            user = _user
    )
  }

  override fun write(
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
    // Names are written in responseNames order. Every name is written even when its value is null,
    // with null values going through the nullable adapters.
    writer.name("feature_setting")
    obj(PartnersEnabledAdapter).write(writer, customScalarAdapters, value.featureSetting)

    writer.name("effective_allow_servicer_to_create_partner_links")
    NullableBooleanAdapter.write(writer, customScalarAdapters, value.effectiveAllowServicerToCreatePartnerLinks)

    writer.name("id")
    StringAdapter.write(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.write(writer, customScalarAdapters, value.guid)

    writer.name("presigned_profile_url")
    NullableStringAdapter.write(writer, customScalarAdapters, value.presignedProfileUrl)

    writer.name("name")
    NullableStringAdapter.write(writer, customScalarAdapters, value.name)

    writer.name("last_name")
    NullableStringAdapter.write(writer, customScalarAdapters, value.lastName)

    writer.name("title")
    NullableStringAdapter.write(writer, customScalarAdapters, value.title)

    writer.name("website")
    NullableStringAdapter.write(writer, customScalarAdapters, value.website)

    writer.name("effective_company_name")
    NullableStringAdapter.write(writer, customScalarAdapters, value.effectiveCompanyName)

    writer.name("display_license")
    NullableStringAdapter.write(writer, customScalarAdapters, value.displayLicense)

    writer.name("header_img_url")
    NullableStringAdapter.write(writer, customScalarAdapters, value.headerImgUrl)

    writer.name("formatted_address")
    NullableStringAdapter.write(writer, customScalarAdapters, value.formattedAddress)

    writer.name("unformatted_phone")
    NullableStringAdapter.write(writer, customScalarAdapters, value.unformattedPhone)

    writer.name("office_unformatted_phone")
    NullableStringAdapter.write(writer, customScalarAdapters, value.officeUnformattedPhone)

    writer.name("default_code")
    // The nullable wrapper must match the one used in read, or a null default_code would reach
    // obj(ShortUrlAdapter).
    nullable(obj(ShortUrlAdapter)).write(writer, customScalarAdapters, value.defaultCode)

    writer.name("effective_bio")
    nullable(obj(BioAdapter)).write(writer, customScalarAdapters, value.effectiveBio)

    writer.name("display_share_button")
    NullableBooleanAdapter.write(writer, customScalarAdapters, value.displayShareButton)

    writer.name("user")
    nullable(obj(EmailWrapperAdapter)).write(writer, customScalarAdapters, value.user)
  }
}
