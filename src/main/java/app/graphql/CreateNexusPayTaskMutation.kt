/*
 * Describes one GraphQL mutation that creates a NexusPay task from eleven input values and reads
 * back the new task's identifiers. The constructor properties are the operation's variables.
 * serializeVariables passes this instance to LoanRequestInputAdapter to write them. adapter()
 * supplies CreateNexusPayTaskAdapter to parse the response into the nested Data classes. id(),
 * name() and document() return the companion constants.
 */
package app.graphql

import app.graphql.adapter.CreateNexusPayTaskAdapter
import app.graphql.adapter.LoanRequestInputAdapter
import loan.model.AmountDetailArgument
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Properties wrapped in Optional match variables that the document declares nullable, such as
 * description: String, so a caller can leave them absent rather than send null. Plain properties
 * match the non-null variables, for example name: String! and amount: Float!.
 */
data class CreateNexusPayTaskMutation(
  val name: String,
  val description: Optional<String?>,
  val amount: Double,
  val amountDetails: Optional<List<AmountDetailArgument?>?>,
  val emailRecipients: Optional<List<String?>?>,
  val loanGuid: String,
  val borrowerGuid: String,
  val merchantGuid: String,
  val templateId: Optional<String?>,
  val creditAllowed: Boolean,
  val achAllowed: Boolean
) : Mutation<CreateNexusPayTaskMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanRequestInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateNexusPayTaskAdapter.obj()

  data class Data(
    val createNexusPayTask: CreateNexusPayTask?
  ) : Mutation.Data

  data class CreateNexusPayTask(
    val nexusPayTask: NexusPayTask
  )

  /**
   * These fields mirror the selection nexusPayTask { guid id invoiceNumber merchant { guid } } in
   * OPERATION_DOCUMENT, so a change to either one must be made in both.
   */
  data class NexusPayTask(
    val guid: String,
    val id: String,
    val invoiceNumber: String?,
    val merchant: Merchant?
  )

  data class Merchant(
    val guid: String
  )

  companion object {
    const val OPERATION_ID: String =
        "9d96df8a08c38c6b71b7313fb5fa54667818833397125727162f7f8d29951132"

    /**
     * Backslash-escaped dollar signs keep variable names such as $name as literal text rather than
     * Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateNexusPayTask(\$name: String!, \$description: String, \$amount: Float!, \$amountDetails: [AmountDetailArgument!], \$emailRecipients: [String!], \$loanGuid: ID!, \$borrowerGuid: ID!, \$merchantGuid: String!, \$templateId: ID, \$creditAllowed: Boolean!, \$achAllowed: Boolean!) { createNexusPayTask(nexusPayTask: { name: \$name " +
          "description: \$description " +
          "amount: \$amount " +
          "amountDetails: \$amountDetails " +
          "emailRecipients: \$emailRecipients " +
          "loanGuid: \$loanGuid " +
          "borrowerGuid: \$borrowerGuid " +
          "merchantGuid: \$merchantGuid " +
          "templateId: \$templateId " +
          "creditAllowed: \$creditAllowed " +
          "achAllowed: \$achAllowed " +
          "} ) { nexusPayTask { guid id invoiceNumber merchant { guid } } } }"

    const val OPERATION_NAME: String = "CreateNexusPayTask"
  }
}
