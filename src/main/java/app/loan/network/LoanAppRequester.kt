/*
 * Sends the create-user-loan-app mutation and returns a cold flow that emits exactly one
 * ResponseHolder per collection. The mutation runs on the IO dispatcher. The created loan app goes
 * into value and any errors from the server go into items, so callers must check both fields.
 */
package app.loan.network

import app.graphql.queries.CreateUserLoanAppMutation
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApolloClientHolder.requestLoanApp(
  servicerID: String,
  email: String,
  firstName: String,
  lastName: String,
  createWithExistingAppUser: Boolean
): Flow<ResponseHolder> = flow {
  val payload = ResponseHolder()
  val response = withContext(Dispatchers.IO) {
    client.mutation(
        CreateUserLoanAppMutation(
            servicerID = Optional.present(servicerID),
            email = Optional.present(email),
            firstName = Optional.present(firstName),
            lastName = Optional.present(lastName),
            createWithExistingAppUser = Optional.present(createWithExistingAppUser),
        )
    )
        .execute()
  }
  val result = response.data
      ?.createUserLoanApp

  // This is null when the response has no data or no created loan app, and in that case value is
  // set to null.
  payload.value = result?.userLoanApp
      ?.newLoanAppFragment
      ?.toNetworkLoanApp()

  // items is assigned only when the result carries a non-null errors list.
  result?.errors?.let { payload.items = it }

  emit(payload)
}
