/*
 * Defines the submitVOAReport GraphQL mutation, which sends a single order_guid to the
 * voa_approve_report field and reads back a success flag. OrderGuidInputAdapter4 writes the
 * variable, and VoaApproveReportAdapter parses the reply into Data. equals and hashCode depend
 * only on order_guid, so two mutations for the same order compare equal.
 */
package app.graphql

import app.graphql.adapter.OrderGuidInputAdapter4
import app.graphql.adapter.VoaApproveReportAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SubmitVOAReportMutation(
  val order_guid: String,
) : Mutation<SubmitVOAReportMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Receives this so the adapter can read order_guid.
    OrderGuidInputAdapter4.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VoaApproveReportAdapter.obj()

  override fun document() = DOCUMENT

  override fun id() = "0d2522486715ddc4f51cb7c9d04c085961ae3b96a241d07b364d92b6fcea0e66"

  override fun name() = "submitVOAReport"

  override fun toString(): String {
    return "SubmitVOAReportMutation(order_guid=$order_guid)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitVOAReportMutation) {
      return false
    }
    if (order_guid != other.order_guid) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return order_guid.hashCode()
  }

  /**
   * Both the result object and its success flag are nullable, so callers must handle null at two
   * levels; each null hashes to 0.
   */
  class Data(val voa_approve_report: Voa_approve_report?) : A3.B_2.a_2 {
    override fun toString(): String {
      return "Data(voa_approve_report=$voa_approve_report)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) {
        return false
      }
      if (voa_approve_report != other.voa_approve_report) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return voa_approve_report?.hashCode() ?: 0
    }
  }

  class Voa_approve_report(val success: Boolean?) {
    override fun toString(): String {
      return "Voa_approve_report(success=$success)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Voa_approve_report) {
        return false
      }
      if (success != other.success) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return success?.hashCode() ?: 0
    }
  }

  companion object {
    val DOCUMENT: String
      get() =
        """mutation submitVOAReport(${'$'}order_guid: ID!) { voa_approve_report(order_guid: ${'$'}order_guid) { success } }"""
  }
}
