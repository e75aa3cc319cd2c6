/*
 * Converts one notification node between JSON and its data class, joining the object's __typename
 * with NotificationDetails parsed from that same object. fromJson scans for __typename, rewinds,
 * then lets NotificationDetailsAdapter read the whole object again. toJson writes __typename and
 * lets that adapter add its own fields beside it.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationNodeAdapter : Adapter<NotificationsList.Node> {
  private val RESPONSE_NAMES = listOf<String>(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationsList.Node {
    var __typename: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // read the same object again for the fragment's own fields
    reader.rewind()
    var notificationsDetails: NotificationDetails =
        NotificationDetailsAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws a NullPointerException when the object carried no __typename.
    return NotificationsList.Node(
        __typename = __typename!!,
        notificationsDetails = notificationsDetails
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationsList.Node
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    NotificationDetailsAdapter.toJson(writer, customScalarAdapters, value.notificationsDetails)
  }
}
