/*
 * Writes the creditReportId variable of LiabilityPropertiesQuery into JSON as a single string
 * field; reading it back is not supported.
 */
package app.graphql.adapter

import app.graphql.LiabilityPropertiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreditReportIdInputAdapter2 : Adapter<LiabilityPropertiesQuery> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LiabilityPropertiesQuery) =
        write(writer, customScalarAdapters, value)

    /**
     * Parsing this type always throws IllegalStateException, so the adapter can only write.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        throw IllegalStateException("Input type used in output position")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LiabilityPropertiesQuery) {
        // No beginObject or endObject is written here, so the name and value go into whatever
        // object the writer has open.
        writer.name("creditReportId")
        StringAdapter.toJson(writer, customScalarAdapters, value.creditReportId)
    }
}
