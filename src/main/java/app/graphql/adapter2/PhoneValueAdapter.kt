/*
 * Round-trips PrepaymentPenaltyType through a single JSON string, reading with fromRawValue and
 * writing rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.PrepaymentPenaltyType

object PhoneValueAdapter : Adapter<PrepaymentPenaltyType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrepaymentPenaltyType {
        // A JSON null fails the !! immediately, so a nullable field needs a nullable wrapper
        // around this adapter rather than this adapter on its own.
        return PrepaymentPenaltyType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrepaymentPenaltyType) {
        writer.value(value.rawValue)
    }
}
