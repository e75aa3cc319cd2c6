/*
 * Maps the notification-settings query data, a single get_notifications list, to and from JSON.
 * Reading accepts a null list and null entries through the nullable().list().nullable() chain
 * around NotificationSettingAdapter, and obj() reads each entry as its own object.
 */
package app.graphql.adapter

import app.graphql.NotificationSettingsQuery.Data
import app.graphql.NotificationSettingsQuery.Get_notification as Notification
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object GetNotificationsAdapter : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("get_notifications")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _notifications: List<Notification?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _notifications = NotificationSettingAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // filterNotNull drops null entries, so [a, null, b] becomes a two-item list. A null or absent
    // field stays null rather than becoming empty.
    return Data(
      get_notifications = _notifications?.filterNotNull(),
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("get_notifications")
    // Writing goes through the same chain, so a null list is written as JSON null.
    NotificationSettingAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.get_notifications)
  }
}
