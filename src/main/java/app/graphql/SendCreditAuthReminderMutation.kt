/*
 * Defines the sendCreditAuthReminder mutation, which asks the server for a credit authorization
 * reminder on a loan and returns only a success flag. LoanGuidsInputAdapter2 writes the variables,
 * and SendCreditReminderDataAdapter decodes the reply into Data.
 */
package app.graphql

import app.graphql.adapter.LoanGuidsInputAdapter2
import app.graphql.adapter.SendCreditReminderDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both variables are Optional nullable IDs, matching the document's optional $loanGuid and
 * $loanAppGuid. Apollo's Optional keeps an absent value apart from an explicit null, so either one
 * can be left out of the request.
 */
data class SendCreditAuthReminderMutation(
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>
) : Mutation<SendCreditAuthReminderMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun id(): String = "6b9269b1998f2900d78ddf3d7598030a6f7ad0542b661b6a2ef906cb5442225e"

  override fun name(): String = "sendCreditAuthReminder"

  override fun document(): String = DOCUMENT_DEFINITION

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanGuidsInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SendCreditReminderDataAdapter.obj()

  data class Data(
    val sendCreditAuthorizationReminder: SendCreditAuthorizationReminder?
  ) : Mutation.Data

  data class SendCreditAuthorizationReminder(
    val success: Boolean
  )

  companion object {
    val DOCUMENT_DEFINITION: String
      get() = "mutation sendCreditAuthReminder(\$loanGuid: ID, \$loanAppGuid: ID) { sendCreditAuthorizationReminder(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { success } }"
  }
}
