/*
 * Reads and writes the top-level notifications list object, whose only field is records, and hands
 * that field's contents to RecordsAdapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NotificationsListAdapter : Adapter<NotificationsList> {
  private val RESPONSE_NAMES = listOf<String>(
      "records"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationsList {
    var records: NotificationsList.Records? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // A plain obj() without buffering is enough here because RecordsAdapter never rewinds. The
        // wrapper opens and closes the records object around the inner read.
        0 -> records = RecordsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // records!! throws when the JSON had no records field.
    return NotificationsList(
        records = records!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationsList
  ) {
    writer.name("records")
    RecordsAdapter.obj().toJson(writer, customScalarAdapters, value.records)
  }
}
