/*
 * Describes one GraphQL query that reads the borrower action button for a loan and a loan
 * application, nested as Data, User, App_user and Borrower_action_button. Apollo takes the text,
 * id and name from the companion object. It writes loanGuid and loanAppGuid through
 * LoanIdentifiersInputAdapter in serializeVariables, and parses the reply through
 * UserWrapperAdapter wrapped by obj().
 */
package app.graphql

import app.graphql.adapter.LoanIdentifiersInputAdapter
import app.graphql.adapter.UserWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LoanAppButtonQuery(val loanGuid: Optional<String>, val loanAppGuid: Optional<String>) : 
    Query<LoanAppButtonQuery.Data> {
        override fun rootField() = A3.rootOf("Query")
        companion object {
            // Returned by document(); the $loanGuid and $loanAppGuid names must match the
            // variables that serializeVariables writes.
            val OPERATION_DOCUMENT: String
                get() = "query loanAppButtonQuery(\$loanGuid: String, \$loanAppGuid: String) { user { app_user { borrower_action_button(loan_guid: \$loanGuid, loan_app_guid: \$loanAppGuid) { title buttonMessage startNewLoanApp loanAppGuid } } } }"

            const val OPERATION_ID: String = "318ac87acfe828cb41480a4ee79e2a9375c34c8f5058bb2e414b5e18919e0042"
                
            const val OPERATION_NAME: String = "loanAppButtonQuery"
        }
        override fun document(): String = OPERATION_DOCUMENT
        override fun id(): String = OPERATION_ID
        override fun name(): String = OPERATION_NAME
        /**
         * Only loanAppGuid is nullable here, but User, App_user and this button are each nullable
         * one level up, so callers must null-check every step before reading title.
         */
        data class Borrower_action_button(val title: String, val buttonMessage: String, val startNewLoanApp: Boolean, val loanAppGuid: String?)
        data class App_user(val borrower_action_button: Borrower_action_button?)
        data class User(val app_user: App_user?)
        data class Data(val user: User?) : Query.Data
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = LoanIdentifiersInputAdapter.toJson(writer, customScalarAdapters, this)
        override fun adapter(): Adapter<Data> = UserWrapperAdapter.obj()
    }
