/*
 * Reads and writes the object that holds the chat websocket address, mapping its single
 * connection_url field to GetChatWsUrlQuery.Ws_server and back.
 */
package app.graphql.adapter

import app.graphql.GetChatWsUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConnectionUrlAdapter : Adapter<GetChatWsUrlQuery.Ws_server> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatWsUrlQuery.Ws_server {
        var connectionUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> connectionUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // connection_url is required: if the name never appears, the local stays null and !!
        // throws NullPointerException.
        return GetChatWsUrlQuery.Ws_server(connectionUrl!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatWsUrlQuery.Ws_server) {
        writer.name("connection_url")
        StringAdapter.toJson(writer, customScalarAdapters, value.connection_url)
    }

    private val RESPONSE_NAMES = listOf("connection_url")
}
