package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.NotificationSettingsQuery

/**
 * Every field is nullable, so a response missing any key still decodes, with that field left null.
 */
object NotificationSettingAdapter : Adapter<NotificationSettingsQuery.Notification2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationSettingsQuery.Notification2 {
    var slug: String? = null
    var title: String? = null
    var hasEmail: Boolean? = null
    var emailEnabled: Boolean? = null
    var emailEditable: Boolean? = null
    var hasPush: Boolean? = null
    var pushEnabled: Boolean? = null
    var pushEditable: Boolean? = null
    var hasSms: Boolean? = null
    var smsEnabled: Boolean? = null
    var smsEditable: Boolean? = null
    while (true)  {
      // The returned index is a position in RESPONSE_NAMES. Branch numbers 0 to 10 must follow
      // that list's order, so add new names at the end or renumber every branch.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hasEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> emailEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> emailEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> hasPush = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> pushEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> pushEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> hasSms = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> smsEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Any result outside 0 to 10 returns straight from inside the loop with the fields read so
        // far.
        10 -> smsEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> return NotificationSettingsQuery.Notification2(
          slug = slug,
          title = title,
          hasEmail = hasEmail,
          emailEnabled = emailEnabled,
          emailEditable = emailEditable,
          hasPush = hasPush,
          pushEnabled = pushEnabled,
          pushEditable = pushEditable,
          hasSms = hasSms,
          smsEnabled = smsEnabled,
          smsEditable = smsEditable
        )
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationSettingsQuery.Notification2
  ) {
    // Keys are written with the same spelling and order as RESPONSE_NAMES, so written output reads
    // back into the same fields.
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("has_email")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasEmail)
    writer.name("email_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailEnabled)
    writer.name("email_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailEditable)
    writer.name("has_push")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasPush)
    writer.name("push_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushEnabled)
    writer.name("push_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushEditable)
    writer.name("has_sms")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasSms)
    writer.name("sms_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smsEnabled)
    writer.name("sms_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smsEditable)
  }

  /**
   * Wire names are snake_case while the properties are camelCase. Each entry's position is its
   * branch number in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "slug",
    "title",
    "has_email",
    "email_enabled",
    "email_editable",
    "has_push",
    "push_enabled",
    "push_editable",
    "has_sms",
    "sms_enabled",
    "sms_editable"
  )
}
