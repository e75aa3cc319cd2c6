/*
 * Reads and writes the data of the mark-all-as-read operation. It holds a single nullable
 * markAllAsRead result, whose contents SuccessAdapter5 converts.
 */
package app.graphql.adapter

import app.graphql.MarkAllAsRead
import app.graphql.MarkAllAsReadData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarkAllAsReadAdapter : Adapter<MarkAllAsReadData> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): MarkAllAsReadData {
    var markAllAsRead: MarkAllAsRead? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing key and a JSON null both leave markAllAsRead null, so the result does not show
        // which of the two the response held.
        0 -> markAllAsRead = SuccessAdapter5.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return MarkAllAsReadData(
        markAllAsRead = markAllAsRead
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MarkAllAsReadData
  ) {
    writer.name("markAllAsRead")
    // Writing uses the same obj().nullable() chain, so a null result is emitted as JSON null under
    // the key.
    SuccessAdapter5.obj().nullable().toJson(writer, customScalarAdapters, value.markAllAsRead)
  }

  private val RESPONSE_NAMES = listOf("markAllAsRead")
}
