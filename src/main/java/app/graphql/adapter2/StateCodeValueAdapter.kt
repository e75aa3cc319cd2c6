/*
 * Maps MortgageInsuranceType to and from the raw string used in GraphQL JSON.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.MortgageInsuranceType

object StateCodeValueAdapter : Adapter<MortgageInsuranceType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortgageInsuranceType {
        // Reads one string token; a JSON null makes the !! throw, so on its own this adapter suits
        // only non-null fields.
        return MortgageInsuranceType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageInsuranceType) {
        writer.value(value.rawValue)
    }
}
