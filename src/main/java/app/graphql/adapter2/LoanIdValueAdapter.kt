/*
 * Provides the JSON string form of LoanTypeEnum for GraphQL reads and writes, using fromRawValue
 * in one direction and rawValue in the other.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.LoanTypeEnum

object LoanIdValueAdapter : Adapter<LoanTypeEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTypeEnum {
        // A JSON null cannot map to the non-null return type and fails at the !!.
        return LoanTypeEnum.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanTypeEnum) {
        writer.value(value.rawValue)
    }
}
