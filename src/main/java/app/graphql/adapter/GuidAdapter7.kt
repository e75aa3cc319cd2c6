/*
 * Serializes the full loan query's guid variable. fromJson always throws, so this adapter only
 * writes.
 */
package app.graphql.adapter

import app.graphql.FullLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.optional

object GuidAdapter7 : Adapter<FullLoanQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanQuery) {
        // Only a Present guid is written. When guid is absent, nothing is emitted, and the
        // variables object carries no guid key at all.
        if (value.guid is Present) {
            writer.name("guid")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.guid)
        }
    }
}
