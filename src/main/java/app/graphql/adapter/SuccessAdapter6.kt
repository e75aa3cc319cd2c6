/*
 * Reads and writes the credit-authorization mutation result, whose only field is a required
 * boolean named success.
 */
package app.graphql.adapter

import app.graphql.RequestCreditAuthMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [RequestCreditAuthMutation.RequestCreditAuthorization].
 *
 * @see RequestCreditAuthMutation.RequestCreditAuthorization
 */
object SuccessAdapter6 : Adapter<RequestCreditAuthMutation.RequestCreditAuthorization> {
    private val RESPONSE_NAMES = listOf("success")

    const val STABILITY = 8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RequestCreditAuthMutation.RequestCreditAuthorization {
        // This stays null until the success key is read, and any other selectName result ends the
        // loop right away.
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without success throws NullPointerException here rather than defaulting to
        // false.
        return RequestCreditAuthMutation.RequestCreditAuthorization(
            success = success!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RequestCreditAuthMutation.RequestCreditAuthorization,
    ) {
        writer.name("success")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
