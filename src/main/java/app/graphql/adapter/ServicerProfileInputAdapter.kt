/*
 * Writes the single servicerProfileGuid variable of ServicerLoanDocDefinitionsQuery as a string.
 * Reading the variables back throws.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ServicerProfileInputAdapter : Adapter<ServicerLoanDocDefinitionsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery {
        // Variables only flow out to the server, so this path always throws an
        // IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery) {
        // Only the name/value pair is written, and the caller opens and closes the enclosing
        // object.
        writer.name("servicerProfileGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)
    }
}
