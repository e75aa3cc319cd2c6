/*
 * Encodes and decodes PricingMortechLoanProgram as its raw JSON string in GraphQL JSON.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.PricingMortechLoanProgram

object TokenValueAdapter : Adapter<PricingMortechLoanProgram> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechLoanProgram {
        return PricingMortechLoanProgram.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechLoanProgram) {
        // For a value v, the output is just the string v.rawValue with no field name, so a caller
        // must write the key first.
        writer.value(value.rawValue)
    }
}
