/*
 * Serializes the variables of AusStateForRequestQuery by writing its requestGuid as a string. It
 * only works outward: fromJson always throws IllegalStateException, so this adapter cannot read a
 * response.
 */
package app.graphql.adapter

import app.graphql.AusStateForRequestQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object RequestInputAdapter : Adapter<AusStateForRequestQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateForRequestQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusStateForRequestQuery) {
        // Only a name/value pair is written; the JSON object must already be open.
        writer.name("requestGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.requestGuid)
    }
}
