/*
 * Reads and writes ObActionableErrorType as a plain JSON string holding its rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.ObActionableErrorType

object ZipCodeValueAdapter : Adapter<ObActionableErrorType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObActionableErrorType {
        // nextString() returns a nullable String; the !! rejects JSON null with a
        // NullPointerException, because the enum result cannot be null.
        return ObActionableErrorType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObActionableErrorType) {
        writer.value(value.rawValue)
    }
}
