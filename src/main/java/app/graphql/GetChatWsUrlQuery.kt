/*
 * Fetches ws_server's connection_url through a query with no variables, parsed by the adapter into
 * Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.WsServerAdapter

class GetChatWsUrlQuery : Query<GetChatWsUrlQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun document(): String = DOCUMENT

  override fun name(): String = "getChatWsUrl"

  override fun id(): String =
      "265b844f2476fa691dd9a1d30e01fbeb8daee1b45ba31ab652f308b485ee9d0d"

  /**
   * Writes nothing, since the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = WsServerAdapter.obj()

  // Without variables, every instance of this query is equal to every other.
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == GetChatWsUrlQuery::class.java

  /**
   * Returns one class-wide hash so that instances treated as equal also hash alike, keeping the
   * equals and hashCode contract for hash-based collections.
   */
  override fun hashCode(): Int = GetChatWsUrlQuery::class.hashCode()

  data class Data(
    val ws_server: Ws_server?,
  ) : Query.Data

  data class Ws_server(
    val connection_url: String,
  )

  companion object {
    val DOCUMENT: String = "query getChatWsUrl { ws_server { connection_url } }"
  }
}
