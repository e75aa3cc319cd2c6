/*
 * Maps the top-level Data of CreateUserLoanAppMutation to and from JSON. Its single field arrives
 * under the snake_case key create_user_loan_app, may be null, and is delegated as an object to
 * ErrorsLoanAppAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation.CreateUserLoanAppPayload
import app.graphql.CreateUserLoanAppMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CreateUserLoanAppDataAdapter : Adapter<Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // A missing key and an explicit null both leave this null, so Data can carry a null
        // payload without failing.
        var createUserLoanApp: CreateUserLoanAppPayload? = null
        while (true) {
            // Index 0 is the create_user_loan_app key, which fills the camelCase createUserLoanApp
            // property.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createUserLoanApp =
                    ErrorsLoanAppAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(
            createUserLoanApp = createUserLoanApp
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // The JSON key must match the one in RESPONSE_NAMES, so that output written here can be
        // read back by fromJson.
        writer.name("create_user_loan_app")
        ErrorsLoanAppAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.createUserLoanApp
        )
    }

    private val RESPONSE_NAMES = listOf(
        "create_user_loan_app"
    )
}
