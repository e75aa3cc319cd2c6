/*
 * Carries OccupancyPurpose through GraphQL JSON as its raw string value, parsing on read and
 * emitting rawValue on write.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.OccupancyPurpose

object EmailValueAdapter : Adapter<OccupancyPurpose> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupancyPurpose {
        // nextString() consumes one token, so the reader is left positioned at whatever follows
        // this value.
        return OccupancyPurpose.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OccupancyPurpose) {
        writer.value(value.rawValue)
    }
}
