/*
 * Maps the payload of the create-loan-app mutation: an optional list of error strings and an
 * optional nested loan app object handled by EmbeddedLinkAdapter. fromJson gathers whichever of
 * the two keys are present and leaves absent ones null. toJson writes both keys, null or not. The
 * JSON key for the nested object is user_loan_app while the Kotlin property is userLoanApp, so
 * RESPONSE_NAMES and the name in toJson must keep the snake-case spelling.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation.CreateUserLoanAppPayload
import app.graphql.CreateUserLoanAppMutation.UserLoanApp
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.d_2.nullable
import A3.d_2.list
import A3.d_2.obj

object ErrorsLoanAppAdapter : Adapter<CreateUserLoanAppPayload> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserLoanAppPayload {
        var errors: List<String>? = null
        var userLoanApp: UserLoanApp? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errors = nullable(list(StringAdapter)).fromJson(reader, customScalarAdapters)
                1 -> userLoanApp = nullable(obj(EmbeddedLinkAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CreateUserLoanAppPayload(
            errors = errors,
            userLoanApp = userLoanApp
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CreateUserLoanAppPayload
    ) {
        writer.name("errors")
        nullable(list(StringAdapter)).toJson(writer, customScalarAdapters, value.errors as List<String>?)
        writer.name("user_loan_app")
        nullable(obj(EmbeddedLinkAdapter)).toJson(writer, customScalarAdapters, value.userLoanApp)
    }

  /**
   * Order matters: index 0 selects errors and index 1 selects user_loan_app in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("errors", "user_loan_app")
}
