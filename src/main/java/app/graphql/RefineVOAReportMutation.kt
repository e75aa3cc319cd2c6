/*
 * Defines the refineVOAReport mutation, which sends an order GUID with a list of selected account
 * strings and reads back whether the resubmit request succeeded. OrderInputAdapter writes both
 * variables, VoaResubmitRequestAdapter reads the reply into Data, and document() returns the
 * companion's query text. Both inputs are required, so neither can be left out.
 */
package app.graphql

import app.graphql.adapter.OrderInputAdapter
import app.graphql.adapter.VoaResubmitRequestAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * selectedAccounts is List<String>, matching [String!]! in the document: neither the list nor its
 * entries may be null, though an empty list is still a valid value.
 */
class RefineVOAReportMutation(
  val orderGuid: String,
  val selectedAccounts: List<String>
) : Mutation<RefineVOAReportMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OrderInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VoaResubmitRequestAdapter.obj()

  override fun document(): String = query()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefineVOAReportMutation) return false
    if (orderGuid != other.orderGuid) return false
    if (selectedAccounts != other.selectedAccounts) return false
    return true
  }

  override fun hashCode(): Int {
    var result = orderGuid.hashCode()
    // Lists hash by content and order, so the same accounts in a different order give a different
    // hash, and equals is false as well.
    result = 31 * result + selectedAccounts.hashCode()
    return result
  }

  override fun toString(): String =
      "RefineVOAReportMutation(order_guid=$orderGuid, selected_accounts=$selectedAccounts)"

  override fun id(): String = "f9dac62a4db75faafce8bce23e39f74a20f5be027ebd34f33fe426f68718d2af"

  override fun name(): String = "refineVOAReport"

  /**
   * voaResubmitRequest is null when the field comes back null; hashCode then returns 0 through
   * Any?.hashCode().
   */
  data class Data(
    val voaResubmitRequest: VoaResubmitRequest?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (voaResubmitRequest != other.voaResubmitRequest) return false
      return true
    }

    override fun hashCode(): Int = voaResubmitRequest.hashCode()

    override fun toString(): String = "Data(voa_resubmit_request=$voaResubmitRequest)"
  }

  data class VoaResubmitRequest(
    val success: Boolean?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VoaResubmitRequest) return false
      if (success != other.success) return false
      return true
    }

    /**
     * A null success maps to 0, while true and false hash to 1231 and 1237, so all three outcomes
     * stay distinct.
     */
    override fun hashCode(): Int {
      var result = success?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Voa_resubmit_request(success=$success)"
  }

  companion object {
    /**
     * The variables here use snake_case ($order_guid, $selected_accounts), unlike the Kotlin
     * property names. GraphQL binds variables by name, so the keys that OrderInputAdapter writes
     * must match these names, not orderGuid.
     */
    fun query(): String = "mutation refineVOAReport(${'$'}order_guid: ID!, ${'$'}selected_accounts: [String!]!) { voa_resubmit_request(order_guid: ${'$'}order_guid, selected_accounts: ${'$'}selected_accounts) { success } }"
  }
}
