/*
 * Encodes LockPeriod as its raw string in GraphQL JSON and decodes that string back into the enum.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.LockPeriod

object ListingIdValueAdapter : Adapter<LockPeriod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockPeriod {
        return LockPeriod.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockPeriod) {
        // Emits one string value; pairing it with a field name is the enclosing adapter's job.
        writer.value(value.rawValue)
    }
}
