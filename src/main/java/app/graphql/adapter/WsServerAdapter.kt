/*
 * Reads and writes the data of GetChatWsUrlQuery, which is one optional ws_server object whose
 * contents ConnectionUrlAdapter handles. toJson uses the same obj().nullable() chain as reading,
 * so a null server is written as JSON null.
 */
package app.graphql.adapter

import app.graphql.GetChatWsUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object WsServerAdapter : Adapter<GetChatWsUrlQuery.Data> {
  private val responseNames: List<String> = listOf("ws_server")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatWsUrlQuery.Data {
    var wsServer: GetChatWsUrlQuery.Ws_server? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // If the response has no ws_server key, wsServer stays null and Data is still built
        // without error.
        0 -> wsServer = ConnectionUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetChatWsUrlQuery.Data(
      ws_server = wsServer
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetChatWsUrlQuery.Data) {
    writer.name("ws_server")
    ConnectionUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ws_server)
  }
}
