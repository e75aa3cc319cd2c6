/*
 * Converts LoanType between the enum and its rawValue string for reading and writing GraphQL JSON.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.LoanType

object PartnerIdValueAdapter : Adapter<LoanType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanType {
        return LoanType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanType) {
        // Writes a single string value; the writer must already expect a value, as it does after
        // name().
        writer.value(value.rawValue)
    }
}
