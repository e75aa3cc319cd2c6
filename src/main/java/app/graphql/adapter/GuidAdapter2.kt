/*
 * Reads and writes the active AUS request object, which carries only a nullable guid.
 */
package app.graphql.adapter

import app.graphql.AusActiveRequestForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter2 : Adapter<AusActiveRequestForLoanQuery.AusActiveRequest> {

    private val RESPONSE_NAMES = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusActiveRequestForLoanQuery.AusActiveRequest {
        var guid: String? = null

        // A missing guid key and an explicit JSON null both leave guid null, so the result is
        // built either way.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        return AusActiveRequestForLoanQuery.AusActiveRequest(
            guid = guid
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusActiveRequestForLoanQuery.AusActiveRequest) {
        // The key is always written, so a null guid comes out as a JSON null rather than being
        // left out.
        writer.name("guid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
