/*
 * Serializes LienPosition as a bare JSON string and parses it back, with the enum's own rawValue
 * and fromRawValue doing the conversion.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.LienPosition

object DirectionAdapter : Adapter<LienPosition> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LienPosition {
        return LienPosition.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LienPosition) {
        // Only a scalar is written, with no object or field name, so the caller must already have
        // written the key.
        writer.value(value.rawValue)
    }
}
