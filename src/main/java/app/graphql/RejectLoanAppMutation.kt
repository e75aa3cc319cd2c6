/*
 * Defines the rejectLoanApp GraphQL mutation, which sends a loan application guid and a message
 * and reads back whether the application was rejected. Apollo takes the text, id and name from the
 * companion object. It writes the two variables through ErrorAdapter in serializeVariables, and
 * reads the reply through RejectUserLoanAppAdapter wrapped by obj().
 */
package app.graphql

import app.graphql.adapter.ErrorAdapter
import app.graphql.adapter.RejectUserLoanAppAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RejectLoanAppMutation(val guid: String, val message: String) : Mutation<RejectLoanAppMutation.Data> {
        override fun rootField() = A3.rootOf("Mutation")
        companion object {
            // The document packs $guid and $message into an inline user_loan_app input object, so
            // the class holds them as two flat, required fields matching ID! and String!.
            val OPERATION_DOCUMENT: String
                get() = "mutation rejectLoanApp(\$guid: ID!, \$message: String!) { reject_user_loan_app(user_loan_app: { guid: \$guid message: \$message } ) { user_loan_app { rejected } } }"

            const val OPERATION_ID: String = "afe3bf09b76b9e93883ab64ea9a80c35c3297365225a082b6996849e5194bd8f"
                
            const val OPERATION_NAME: String = "rejectLoanApp"
        }
        override fun document(): String = OPERATION_DOCUMENT
        override fun id(): String = OPERATION_ID
        override fun name(): String = OPERATION_NAME
        /**
         * rejected and each level above it are nullable, so callers see null, not false, when any
         * part of the result is missing.
         */
        data class User_loan_app(val rejected: Boolean?)
        data class Reject_user_loan_app(val user_loan_app: User_loan_app?)
        data class Data(val reject_user_loan_app: Reject_user_loan_app?) : Mutation.Data
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ErrorAdapter.toJson(writer, customScalarAdapters, this)
        override fun adapter(): Adapter<Data> = RejectUserLoanAppAdapter.obj()
    }
