/*
 * Describes a GraphQL mutation that records a transaction against an existing NexusPay task,
 * identified by nexusPayTaskId, and returns only the new transaction's guid.
 * PaymentTaskInputAdapter writes the variables from this instance, and
 * CreateNexusPayTransactionAdapter parses the reply into Data.
 */
package app.graphql

import app.graphql.adapter.CreateNexusPayTransactionAdapter
import app.graphql.adapter.PaymentTaskInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateNexusPayTransactionMutation(
  val nexusPayTaskId: String,
  val transactionType: String,
  val userId: Optional<String?>,
  val paymentData: String
) : Mutation<CreateNexusPayTransactionMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PaymentTaskInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateNexusPayTransactionAdapter.obj()

  /**
   * Both levels are nullable, so reading the guid takes two null checks: first
   * Data.createNexusPayTransaction and then its nexusPayTransaction.
   */
  data class Data(
    val createNexusPayTransaction: CreateNexusPayTransaction?
  ) : Mutation.Data

  data class CreateNexusPayTransaction(
    val nexusPayTransaction: NexusPayTransaction?
  )

  data class NexusPayTransaction(
    val guid: String
  )

  companion object {
    const val OPERATION_ID: String =
        "20fa33c7aee48958f5753cea9d5eec7491d86eb30c605eb71923b7ddeec15d60"

    /**
     * Concatenated from string literals, with escaped dollar signs that keep $nexusPayTaskId and
     * the other variables as GraphQL variables instead of Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateNexusPayTransaction(\$nexusPayTaskId: ID!, \$transactionType: String!, \$userId: ID, \$paymentData: String!) { createNexusPayTransaction(transaction: { nexusPayTaskId: \$nexusPayTaskId " +
          "transactionType: \$transactionType " +
          "paymentData: \$paymentData " +
          "userId: \$userId " +
          "} ) { nexusPayTransaction { guid } } }"

    const val OPERATION_NAME: String = "CreateNexusPayTransaction"
  }
}
