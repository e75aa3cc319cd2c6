/*
 * Describes the updateLiability GraphQL mutation, which sends a liability update plus an optional
 * property update and reads back a success flag and the updated liability. Apollo writes the two
 * variables through LiabilityAdapter in serializeVariables() and parses the reply with the adapter
 * from adapter(). The returned liability is read through LiabilityFragment, whose definition the
 * document carries along with the fragment it depends on.
 */
package app.graphql

import app.graphql.adapter.LiabilityAdapter
import app.graphql.adapter.UpdateLiabilityWrapperAdapter
import app.loan.graphql.LiabilityFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.UpdateLiabilityPropertyType
import loan.model.UpdateLiabilityType

data class UpdateLiabilityMutation(
  val liability: UpdateLiabilityType,
  val property: Optional<UpdateLiabilityPropertyType?>,
) : Mutation<UpdateLiabilityMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun document(): String = DOCUMENT_DEFINITION

  override fun id(): String = "0af55d405a39df4f91d512bc45db5129ceed74006b89c52a2182ef56774f7087"

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LiabilityAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateLiabilityWrapperAdapter.obj()

  data class Data(
    val updateLiability: UpdateLiability?,
  ) : Mutation.Data

  data class UpdateLiability(
    val success: Boolean,
    val updatedLiability: UpdatedLiability?,
  )

  data class UpdatedLiability(
    val __typename: String,
    val liabilityFragment: LiabilityFragment,
  )

  companion object {
    const val OPERATION_NAME: String = "updateLiability"

    val DOCUMENT_DEFINITION: String
      get() =
        "mutation updateLiability(${'$'}liability: UpdateLiabilityType!, ${'$'}property: UpdateLiabilityPropertyType) { updateLiability(liability: ${'$'}liability, property: ${'$'}property) { success updatedLiability { __typename ...LiabilityFragment } } }  fragment LiabilityPropertyFragment on LiabilityProperty { id creditReportId street1 street2 city state zip propertyStatus subjectProperty address }  fragment LiabilityFragment on Liability { id liabilityProperty { __typename ...LiabilityPropertyFragment } creditReportId accountIdentifier accountOwnershipType accountStatusDate accountStatusType accountType highCreditAmount monthlyPaymentAmount pastDueAmount unpaidBalanceAmount creditorName lienPosition taxesIncluded paidBeforeClosing omit }"
  }
}
