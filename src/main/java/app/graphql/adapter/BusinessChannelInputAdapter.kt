/*
 * Writes the businessChannel variable of GetComplianceQuestionsQuery into a JSON request body.
 * Reading it back is not supported, and fromJson always throws.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import A3.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetComplianceQuestionsQuery

object BusinessChannelInputAdapter : Adapter<GetComplianceQuestionsQuery> {
    /**
     * error() throws IllegalStateException on every call, so this adapter can only write.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetComplianceQuestionsQuery = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetComplianceQuestionsQuery) {
        // The key is written only when businessChannel is an A3.D_2.c_2 instance. Any other value
        // writes nothing, so the field is left out of the object entirely.
        if (value.businessChannel is A3.D_2.c_2) {
            writer.name("businessChannel")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel)
        }
    }
}
