/*
 * Builds and reads a GraphQL mutation that creates a user loan app. CreateServicerInputAdapter
 * writes the five variables, and the operation text and id go out with them.
 * CreateUserLoanAppDataAdapter then reads the reply into Data. Data holds a nullable payload with
 * the new app and a list of error strings.
 */
package app.graphql.queries

import app.graphql.adapters.CreateServicerInputAdapter
import app.graphql.adapters.CreateUserLoanAppDataAdapter
import app.graphql.fragments.NewLoanAppFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable is an Apollo Optional, so Absent leaves it out of the request and Present(null)
 * sends an explicit null. The document maps servicerID to servicer_profile_id and email to
 * email_link.
 */
data class CreateUserLoanAppMutation(
  val servicerID: Optional<String?>,
  val email: Optional<String?>,
  val firstName: Optional<String?>,
  val lastName: Optional<String?>,
  val createWithExistingAppUser: Optional<Boolean?>,
) : Mutation<CreateUserLoanAppMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole mutation is passed, so the adapter reads every variable straight from these
    // properties.
    CreateServicerInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateUserLoanAppDataAdapter.obj()

  data class Data(
    val createUserLoanApp: CreateUserLoanAppPayload?,
  ) : Mutation.Data

  /**
   * Either field may be null in the reply. The errors strings are requested next to user_loan_app
   * rather than arriving only as GraphQL errors.
   */
  data class CreateUserLoanAppPayload(
    val userLoanApp: UserLoanApp?,
    val errors: List<String>?,
  )

  /**
   * __typename is requested before the NewLoanAppFragment spread, and that fragment selects id,
   * guid, borrower_name and loan_number.
   */
  data class UserLoanApp(
    val __typename: String,
    val newLoanAppFragment: NewLoanAppFragment,
  )

  companion object {
    const val OPERATION_ID: String = "b24a0ec7794b3750ae3048bbf0644b0821ed9dfa782405af39948c4a1b65f5ce"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreateUserLoanApp(\$servicerID: ID, \$email: String, \$firstName: String, \$lastName: String, \$createWithExistingAppUser: Boolean) { create_user_loan_app(servicer_profile_id: \$servicerID, email_link: \$email, first_name: \$firstName, last_name: \$lastName, create_user_loan_app_with_existing_app_user: \$createWithExistingAppUser) { user_loan_app { __typename ...NewLoanAppFragment } errors } }  fragment NewLoanAppFragment on UserLoanApp { id guid borrower_name loan_number }"

    const val OPERATION_NAME: String = "CreateUserLoanApp"
  }
}
