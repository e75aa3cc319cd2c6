/*
 * Looks up one partner by a required ID and returns its activation_code_id through a
 * single-variable query.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.IdInputAdapter
import app.graphql.adapter.PartnerAdapter

data class ShareFlowSacSearchForPartnerQuery(
  val id: String,
) : Query<ShareFlowSacSearchForPartnerQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun document(): String = DOCUMENT

  override fun name(): String = "shareFlowSacSearchForPartner"

  /**
   * This is separate from the id constructor property, which holds the query variable. This
   * function returns the operation's fixed identifier string.
   */
  override fun id(): String =
      "a67bb7cec9b9fd529465987bb70b3bffc502dd41f497bf4aa5079bc9d0f8e092"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    IdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      PartnerAdapter.obj()

  data class Data(
    val partner: Partner?,
  ) : Query.Data

  /**
   * Both partner and activation_code_id may be null, so a caller must handle a missing partner and
   * a partner without a code as separate cases.
   */
  data class Partner(
    val activation_code_id: Int?,
  )

  companion object {
    val DOCUMENT: String =
        "query shareFlowSacSearchForPartner(${'$'}id: ID!) { partner(id: ${'$'}id) { activation_code_id } }"
  }
}
