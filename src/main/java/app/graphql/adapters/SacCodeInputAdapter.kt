/*
 * Serialises the sacCode variable of GetPublicLOProfileQuery as a string field named sacCode;
 * toJson simply calls writeFields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries.GetPublicLOProfileQuery

// Writes the query's variables; they are never read back from a response.
object SacCodeInputAdapter: Adapter<`GetPublicLOProfileQuery`> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `GetPublicLOProfileQuery`) {
        writeFields(writer, customScalarAdapters, value)
    }

    /**
     * Any call throws IllegalStateException, so using this adapter where a response is parsed
     * fails at the first read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): `GetPublicLOProfileQuery` =
            throw IllegalStateException("Input type used in output position")

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: `GetPublicLOProfileQuery`) {
        writer.name("sacCode")
        // Uses the non-null StringAdapter, so sacCode is always written as a string value and
        // never as JSON null.
        StringAdapter.toJson(writer, customScalarAdapters, value.sacCode)
    }
}
