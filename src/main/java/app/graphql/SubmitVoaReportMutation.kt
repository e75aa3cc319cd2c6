package app.graphql

import A3.D_2
import A3.d_2
import app.graphql.adapter.VoaApproveReportAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Approves a VOA report as SubmitVOAReportMutation does, naming the accounts the borrower selected.
 * An absent accountIds sends no account_ids, leaving the report's accounts as they are. The answer
 * is SubmitVOAReportMutation's.
 */
data class SubmitVoaReportMutation(
  val orderGuid: String,
  val accountIds: D_2<List<String>?>,
) : Mutation<SubmitVOAReportMutation.Data> {
  override fun id() = "3cd1edbb3e8bbc85fb0c612d97178ffcddf4f7765dbd51e9a00b76b61b00b412"

  override fun name() = "submitVoaReport"

  override fun document() = DOCUMENT

  override fun rootField() = A3.rootOf("Mutation")

  override fun adapter(): Adapter<SubmitVOAReportMutation.Data> = VoaApproveReportAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("order_guid")
    d_2.a.toJson(writer, customScalarAdapters, orderGuid)
    if (accountIds is D_2.c_2) {
      writer.name("account_ids")
      d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters, accountIds)
    }
  }

  companion object {
    const val DOCUMENT =
      "mutation submitVoaReport(\$order_guid: ID!, \$account_ids: [ID!]) { voa_approve_report(order_guid: \$order_guid, account_ids: \$account_ids) { success } }"
  }
}
