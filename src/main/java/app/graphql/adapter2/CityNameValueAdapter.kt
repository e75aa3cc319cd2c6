/*
 * Reads and writes ObLockedStatus as the single JSON string held in its rawValue, so a round trip
 * passes through fromRawValue and back.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ObLockedStatus

object CityNameValueAdapter : Adapter<ObLockedStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLockedStatus {
        // The token must be a non-null string; a JSON null trips the !! assertion.
        return ObLockedStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLockedStatus) {
        writer.value(value.rawValue)
    }
}
