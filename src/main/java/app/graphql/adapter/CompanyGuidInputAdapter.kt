/*
 * Writes the variables of MerchantsQuery as JSON: one required string, companyGuid, under that
 * key. The adapter works in one direction only, because fromJson always throws
 * IllegalStateException, so any attempt to read this type from a response fails.
 */
package app.graphql.adapter

import app.graphql.MerchantsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompanyGuidInputAdapter : Adapter<MerchantsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MerchantsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MerchantsQuery) {
        writer.name("companyGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.companyGuid)
    }
}
