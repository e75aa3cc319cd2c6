/*
 * Fetches the notification settings list through Apollo's Query contract, with no variables.
 * adapter() decodes the response into Data. Each Get_notification row carries a slug, a title and,
 * for each of email, push and sms, a has, enabled and editable flag.
 */
package app.graphql

import app.graphql.adapter.GetNotificationsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class NotificationSettingsQuery() : Query<NotificationSettingsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  /**
   * The list and every field in each row are nullable, so callers must handle missing values.
   */
  data class Data(
    val get_notifications: List<Get_notification>?
  ) : Query.Data

  data class Get_notification(
    val slug: String?,
    val title: String?,
    val has_email: Boolean?,
    val email_enabled: Boolean?,
    val email_editable: Boolean?,
    val has_push: Boolean?,
    val push_enabled: Boolean?,
    val push_editable: Boolean?,
    val has_sms: Boolean?,
    val sms_enabled: Boolean?,
    val sms_editable: Boolean?
  )

  override fun document() = DOCUMENT

  override fun name() = NAME

  // The query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetNotificationsAdapter.obj()

  override fun equals(other: Any?): Boolean {
    // With no properties, any two instances of exactly this class are equal; subclasses fail the
    // exact class comparison.
    return other != null && other::class == NotificationSettingsQuery::class
  }

  override fun hashCode(): Int {
    // Every instance shares one hash, which keeps hashCode consistent with equals.
    return NotificationSettingsQuery::class.hashCode()
  }

  override fun id(): String = OPERATION_ID

  companion object {
    const val OPERATION_ID: String = "d90f3ab05f45a461dd408d05567a09eed1895d4bde9153b5d4a3435d469658da"
    val DOCUMENT: String = "query notificationSettings { get_notifications { slug title has_email email_enabled email_editable has_push push_enabled push_editable has_sms sms_enabled sms_editable } }"
    const val NAME: String = "notificationSettings"
  }
}
