/*
 * Describes a GraphQL mutation that orders a VOA for a record, identified by owner type and record
 * GUID, using a chosen form type. All three constructor values are non-null variables in the
 * mutation text; RecordInputAdapter writes them from this instance, and VoaOrderFormAdapter reads
 * the reply into Data.
 */
package app.graphql

import app.graphql.adapter.RecordInputAdapter
import app.graphql.adapter.VoaOrderFormAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.VerificationOrderFormType
import loan.model.VerificationOrderOwnerType

data class OrderVOAMutation(
  val owner_type: VerificationOrderOwnerType,
  val record_guid: String,
  val voa_form: VerificationOrderFormType,
) : Mutation<OrderVOAMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun id(): String = "1e29920142510f30693e38452f56310bc04c243c03f98086052f86e8f53d93de"
  override fun name(): String = "orderVOA"
  override fun document(): String = queryText()

  data class Data(val voa_order_with_form: Voa_order_with_form?) : Mutation.Data

  /**
   * success is nullable, and so is Voa_order_with_form in Data, so a reply may report no outcome
   * at all.
   */
  data class Voa_order_with_form(val success: Boolean?)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RecordInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VoaOrderFormAdapter.obj()

  companion object {
    fun queryText(): String = "mutation orderVOA(\$owner_type: VerificationOrderOwnerType!, \$record_guid: ID!, \$voa_form: VerificationOrderFormType!) { voa_order_with_form(owner_type: \$owner_type, record_guid: \$record_guid, voa_form: \$voa_form) { success } }"
  }
}
