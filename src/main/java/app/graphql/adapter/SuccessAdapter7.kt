/*
 * Converts the result of GiveCreditAuthConsentMutation, a single required boolean success, between
 * JSON and Kotlin. fromJson scans for the success name and builds the result, and toJson writes it
 * back with the same BooleanAdapter.
 */
package app.graphql.adapter

import app.graphql.GiveCreditAuthConsentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter7 : Adapter<GiveCreditAuthConsentMutation.CreditAuthorizationConsentResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiveCreditAuthConsentMutation.CreditAuthorizationConsentResult {
        var _success: Boolean? = null
        loop@while(true) {
            // selectName returns 0 for "success"; any other value ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A result without success leaves _success null, and the !! throws instead of treating the
        // result as false.
        return GiveCreditAuthConsentMutation.CreditAuthorizationConsentResult(
        success = _success!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiveCreditAuthConsentMutation.CreditAuthorizationConsentResult) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "success"
        
    )
}
