/*
 * Writes the userId and consentType values of a UserConsentRecordQuery as JSON input fields, a
 * string and then an integer. toJson simply forwards to writeValue, and reading this type is
 * refused.
 */
package app.graphql.adapters

import app.graphql.queries.UserConsentRecordQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConsentInputAdapter : Adapter<UserConsentRecordQuery> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserConsentRecordQuery) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserConsentRecordQuery {
        // Reading this type back from a response is not supported, so any fromJson call fails at
        // once with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Emits only name/value pairs, so the caller must already have opened the enclosing JSON
     * object and must close it afterwards.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserConsentRecordQuery) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)

        writer.name("consentType")
        IntAdapter.toJson(writer, customScalarAdapters, value.consentType)
    }
}
