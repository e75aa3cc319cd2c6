/*
 * Converts one Get_notification entry of NotificationSettingsQuery between JSON and the model. The
 * entry holds a slug, a title and, for each of email, push and SMS, three nullable flags. fromJson
 * keeps one local per field and fills each as its name arrives, in any order. It builds the object
 * once selectName reports an index outside the list. toJson writes all eleven keys in
 * RESPONSE_NAMES order, including those whose value is null. Every field is nullable, so a missing
 * key never makes fromJson fail.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.NotificationSettingsQuery

object NotificationSettingAdapter : Adapter<NotificationSettingsQuery.Get_notification> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationSettingsQuery.Get_notification {
    // Each local starts null, so a key missing from the JSON leaves its field null. A JSON null
    // gives the same result, and the two cases cannot be told apart afterwards.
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
      // The returned index is a position in RESPONSE_NAMES. For example, reading "push_enabled"
      // returns 6 and sets pushEnabled.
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
        // Index 10 is the last entry. Any other index returns the model at once from the locals
        // read so far, rather than leaving the loop first.
        10 -> smsEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> return NotificationSettingsQuery.Get_notification(
          slug = slug,
          title = title,
          has_email = hasEmail,
          email_enabled = emailEnabled,
          email_editable = emailEditable,
          has_push = hasPush,
          push_enabled = pushEnabled,
          push_editable = pushEditable,
          has_sms = hasSms,
          sms_enabled = smsEnabled,
          sms_editable = smsEditable
        )
      }
    }
  }

  /**
   * Keys use the same snake_case names as RESPONSE_NAMES, so fromJson can read this output back.
   * Null fields are written as JSON null rather than skipped.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationSettingsQuery.Get_notification
  ) {
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("has_email")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_email)
    writer.name("email_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.email_enabled)
    writer.name("email_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.email_editable)
    writer.name("has_push")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_push)
    writer.name("push_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.push_enabled)
    writer.name("push_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.push_editable)
    writer.name("has_sms")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_sms)
    writer.name("sms_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sms_enabled)
    writer.name("sms_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sms_editable)
  }

  /**
   * Each entry's position must equal the index used in the when branches of fromJson. Inserting a
   * name in the middle shifts every later branch.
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
