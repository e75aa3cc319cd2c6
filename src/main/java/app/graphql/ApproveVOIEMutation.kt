/*
 * Sends a single GraphQL mutation that approves a report for one order GUID and reads back a
 * success flag. Each operation carries its query text, a fixed identifier, a variable writer and a
 * response adapter.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.OrderGuidAdapter
import app.graphql.adapter.VerificationReportAdapter

data class ApproveVOIEMutation(
  val orderGuid: String,
) : Mutation<ApproveVOIEMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun document(): String = DOCUMENT

  override fun name(): String = "approveVOIE"

  override fun id(): String =
      "60ae5c9fd293f9314cf4721b365dd107375c3acbc990ce0dfa72ad033cacb4cd"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Passes this whole operation to the adapter to write the variables object.
    OrderGuidAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VerificationReportAdapter.obj()

  data class Data(
    val verificationVoieApproveReport: VerificationVoieApproveReport?,
  ) : Mutation.Data

  data class VerificationVoieApproveReport(
    val success: Boolean,
  )

  companion object {
    /**
     * ${'$'} yields a literal dollar sign, and the orderGuid variable is supplied as the field's
     * voieGuid argument.
     */
    val DOCUMENT: String =
        "mutation approveVOIE(${'$'}orderGuid: ID!) { verificationVoieApproveReport(voieGuid: ${'$'}orderGuid) { success } }"
  }
}
