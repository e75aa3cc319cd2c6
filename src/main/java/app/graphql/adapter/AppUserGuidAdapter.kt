/*
 * Writes the appUserGuid variable of CreateUserLoanAppMutation as one JSON name and string value.
 * The adapter only serializes; fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AppUserGuidAdapter : Adapter<CreateUserLoanAppMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateUserLoanAppMutation {
        // Parsing this variables type from JSON is not supported, so every call fails here with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateUserLoanAppMutation,
    ) {
        // There is no beginObject here. The caller must already have opened the enclosing JSON
        // object, and this call only adds one name/value pair to it.
        writer.name("appUserGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
    }
}
