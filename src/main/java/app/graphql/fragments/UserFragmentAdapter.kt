/*
 * Converts the full PartnerFragment, a flat object of 33 keys including two nested objects,
 * between JSON and Kotlin. fromJson keeps one nullable local per key and assigns each as
 * selectName yields its FIELD_NAMES index. When the object ends, it builds PartnerFragment and
 * forces the three required values. servicer_activation_code and servicer_profile are delegated to
 * ShortUrlAdapter and CompanyFragmentAdapter wrapped in obj().nullable(), which open and close
 * those inner objects themselves. writeValue emits every key in list order, nulls included, and
 * expects the caller to have opened this object.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.loan.graphql.PartnerFragment

/**
 * Holds no mutable state: each call works only on its arguments and locals, so a single instance
 * serves every parse and write.
 */
object UserFragmentAdapter : Adapter<PartnerFragment> {
  /**
   * Expects the reader to sit just inside the object's opening brace. It consumes keys until the
   * end but leaves the closing brace to the caller, as obj() does with endObject.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnerFragment {
    // Locals mirror FIELD_NAMES one to one. For the nullable fields, null means either not seen or
    // JSON null, and that value is passed to the constructor unchanged.
    var _id: String? = null
    var _guid: String? = null
    var _title: String? = null
    var _name: String? = null
    var _last_name: String? = null
    var _phone: String? = null
    var _unformatted_phone: String? = null
    var _unformatted_office_phone: String? = null
    var _partner_can_cobrand: Boolean? = null
    // This local and _servicer_profile receive fully built nested values rather than raw JSON,
    // because their adapters read the whole inner object inside the loop.
    var _servicer_activation_code: PartnerFragment.ServicerActivationCode? = null
    var _formatted_address: String? = null
    var _email: String? = null
    var _website: String? = null
    var _bio: String? = null
    var _license: String? = null
    var _profile_file_name: String? = null
    var _street1: String? = null
    var _street2: String? = null
    var _city: String? = null
    var _state: String? = null
    var _profile_img_url: String? = null
    var _header_img_url: String? = null
    var _company_name: String? = null
    var _zip: String? = null
    var _primary_contact: Boolean? = null
    var _send_install_notifications: Boolean? = null
    var _email_milestone_progress: Boolean? = null
    var _push_milestone_progress: Boolean? = null
    var _push_document_upload_notification: Boolean? = null
    var _enrollment_status: String? = null
    var _can_be_edited_by_other_personas: Boolean? = null
    var _servicer_profile: PartnerFragment.ServicerProfile? = null
    var _invite_pending: Boolean? = null
    // Input key order does not matter: for an object starting with zip and then id, selectName
    // returns 23 and then 0. The loop exits only through the else branch, when selectName returns
    // -1.
    while (true) {
      // Keys not in FIELD_NAMES never reach a branch, because selectName skips their values and
      // moves on to the next key.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _unformatted_office_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _partner_can_cobrand = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() without buffering reads the nested object straight from the stream, unlike the
        // obj(true) that FlexRowFragmentAdapter uses for content. nullable() turns a JSON null
        // into null without calling ShortUrlAdapter.
        9 -> _servicer_activation_code = ShortUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> _formatted_address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> _license = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> _profile_file_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> _street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        17 -> _street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        18 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        19 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        20 -> _profile_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        21 -> _header_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        22 -> _company_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        23 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        24 -> _primary_contact = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        25 -> _send_install_notifications = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        26 -> _email_milestone_progress = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        27 -> _push_milestone_progress = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        28 -> _push_document_upload_notification = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        29 -> _enrollment_status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // This is the only required boolean. BooleanAdapter has no null case, so a JSON null fails
        // while reading, and a missing key fails at the !! in the constructor call.
        30 -> _can_be_edited_by_other_personas = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Same pattern as index 9: a servicer_profile without id or guid makes
        // CompanyFragmentAdapter's own !! throw, which aborts this whole parse.
        31 -> _servicer_profile = CompanyFragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        32 -> _invite_pending = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Arguments are positional and many share the type String?, so swapping, say, _street1 and
    // _street2 would compile and store each in the other's field. A missing id, guid or
    // can_be_edited_by_other_personas throws a NullPointerException here.
    return PartnerFragment(
      _id!!,
      _guid!!,
      _title,
      _name,
      _last_name,
      _phone,
      _unformatted_phone,
      _unformatted_office_phone,
      _partner_can_cobrand,
      _servicer_activation_code,
      _formatted_address,
      _email,
      _website,
      _bio,
      _license,
      _profile_file_name,
      _street1,
      _street2,
      _city,
      _state,
      _profile_img_url,
      _header_img_url,
      _company_name,
      _zip,
      _primary_contact,
      _send_install_notifications,
      _email_milestone_progress,
      _push_milestone_progress,
      _push_document_upload_notification,
      _enrollment_status,
      _can_be_edited_by_other_personas!!,
      _servicer_profile,
      _invite_pending,
    )
  }

  /**
   * Only delegates. writeValue stays public, so code that already has an open object can write
   * these fields directly.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerFragment
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes name and value pairs only; the caller must call beginObject before this and endObject
   * after it, or the output is not a JSON object.
   */
  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerFragment
  ) {
    // The order here follows FIELD_NAMES rather than the input, and nullable fields are written as
    // null, so a read followed by a write gives all 33 keys in list order.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("unformatted_office_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedOfficePhone)
    writer.name("partner_can_cobrand")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanCobrand)
    // A null servicerActivationCode becomes JSON null; otherwise obj() wraps ShortUrlAdapter's
    // output in its own braces.
    writer.name("servicer_activation_code")
    ShortUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerActivationCode)
    writer.name("formatted_address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedAddress)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("website")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
    writer.name("bio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
    writer.name("license")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.license)
    writer.name("profile_file_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileFileName)
    writer.name("street1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street1)
    writer.name("street2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street2)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
    writer.name("header_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImgUrl)
    writer.name("company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    writer.name("primary_contact")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primaryContact)
    writer.name("send_install_notifications")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendInstallNotifications)
    writer.name("email_milestone_progress")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailMilestoneProgress)
    writer.name("push_milestone_progress")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushMilestoneProgress)
    writer.name("push_document_upload_notification")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.pushDocumentUploadNotification)
    writer.name("enrollment_status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.enrollmentStatus)
    writer.name("can_be_edited_by_other_personas")
    // Uses the non-null BooleanAdapter, matching the read side, so the field stays required in
    // both directions.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canBeEditedByOtherPersonas)
    writer.name("servicer_profile")
    // Same wrapping as servicer_activation_code: null writes JSON null, otherwise
    // CompanyFragmentAdapter's three keys are written inside braces.
    CompanyFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.servicerProfile)
    writer.name("invite_pending")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.invitePending)
  }

  /**
   * Index order is the contract with fromJson: entry 30 is can_be_edited_by_other_personas, and
   * branch 30 uses BooleanAdapter. Inserting a name earlier without renumbering every later branch
   * sends values to the wrong locals and adapters. A new field needs a local, a branch, a
   * constructor argument, a writeValue pair and an entry here.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "id",
    "guid",
    "title",
    "name",
    "last_name",
    "phone",
    "unformatted_phone",
    "unformatted_office_phone",
    "partner_can_cobrand",
    "servicer_activation_code",
    "formatted_address",
    "email",
    "website",
    "bio",
    "license",
    "profile_file_name",
    "street1",
    "street2",
    "city",
    "state",
    "profile_img_url",
    "header_img_url",
    "company_name",
    "zip",
    "primary_contact",
    "send_install_notifications",
    "email_milestone_progress",
    "push_milestone_progress",
    "push_document_upload_notification",
    "enrollment_status",
    "can_be_edited_by_other_personas",
    "servicer_profile",
    "invite_pending"
  )
}
