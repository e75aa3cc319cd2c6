/*
 * Writes the guid and type variables of LoanDocUploadScreenDataQuery as two non-null strings into
 * an object that the caller opens. This adapter serves only the request side.
 */
package app.graphql.adapter

import app.graphql.LoanDocUploadScreenDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeInputAdapter : Adapter<LoanDocUploadScreenDataQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocUploadScreenDataQuery {
        // Reading this type back from JSON is not supported and always throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocUploadScreenDataQuery) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
