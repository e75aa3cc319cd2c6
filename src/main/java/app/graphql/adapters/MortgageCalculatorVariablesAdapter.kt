/*
 * Serializes the variables of MortgageCalculatorDefaultsQuery. servicerProfileGuid and
 * mortgageCalculatorType are always written, and state_abbreviation only in one case. Reading from
 * JSON is refused.
 */
package app.graphql.adapters

import app.adapters.ItemStatusAdapter
import app.graphql.queries.MortgageCalculatorDefaultsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MortgageCalculatorVariablesAdapter : Adapter<MortgageCalculatorDefaultsQuery> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorDefaultsQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortgageCalculatorDefaultsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorDefaultsQuery) {
        writer.name("servicerProfileGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)
        writer.name("mortgageCalculatorType")
        // mortgageCalculatorType is written through ItemStatusAdapter rather than a built-in
        // scalar adapter.
        ItemStatusAdapter.toJson(writer, customScalarAdapters, value.mortgageCalculatorType)
        // state_abbreviation gets a key only when it is an A3.D_2.c_2 instance and is otherwise
        // omitted. The value then goes through Adapters.optional with the nullable string adapter.
        if (value.state_abbreviation is A3.D_2.c_2) {
            writer.name("state_abbreviation")
            Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.state_abbreviation)
        }
    }

}
