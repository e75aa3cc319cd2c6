/*
 * Describes a GraphQL query that fetches the state and error list of an AUS request by its GUID.
 * document() returns queryText, RequestInputAdapter writes the variables from this instance, and
 * AusRequestQueryAdapter parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.AusRequestQueryAdapter
import app.graphql.adapter.RequestInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.AusRequestState

data class AusStateForRequestQuery(val requestGuid: String) : Query<AusStateForRequestQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = "73f1375a41acdfaa4507989264730357b9912ece460a795f4484a5267bb81172"
  override fun name(): String = "ausStateForRequest"
  override fun document(): String = queryText()

  /**
   * ausRequestQuery is nullable, and so are its state and errors, so callers must handle a reply
   * that carries none of them.
   */
  data class Data(val ausRequestQuery: AusRequestQuery?) : Query.Data

  data class AusRequestQuery(val state: AusRequestState?, val errors: List<String>?)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RequestInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AusRequestQueryAdapter.obj()

  companion object {
    // The escaped dollar signs stop Kotlin string templates, so the literal GraphQL variable
    // reaches the server.
    fun queryText(): String = "query ausStateForRequest(\$requestGuid: ID!) { ausRequestQuery(guid: \$requestGuid) { state errors } }"
  }
}
