/*
 * Writes the single guid variable of LoanDocUrlQuery as a JSON string field. fromJson always
 * throws, so the adapter works only in the write direction.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.LoanDocUrlQuery

object GuidInputAdapter : Adapter<LoanDocUrlQuery> {
    /**
     * error() raises IllegalStateException with this message whenever it is called.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocUrlQuery = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocUrlQuery) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
