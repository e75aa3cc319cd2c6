/*
 * Maps the top-level data of MortgageCalculatorDefaultsQuery. Its single field,
 * mortgage_calculator_defaults, is read and written through CalculatorDefaultsAdapter and may be
 * null in both directions.
 */
package app.graphql.adapters

import app.graphql.queries.MortgageCalculatorDefaultsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CalculatorDefaultsWrapperAdapter : Adapter<MortgageCalculatorDefaultsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("mortgage_calculator_defaults")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorDefaultsQuery.Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortgageCalculatorDefaultsQuery.Data {
        var _mortgageCalculatorDefaults: MortgageCalculatorDefaultsQuery.MortgageCalculatorDefaultsData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag has obj buffer the nested object so CalculatorDefaultsAdapter can
                // rewind over it. nullable lets a JSON null yield a null field, and if the key
                // never appears the field also stays null.
                0 -> _mortgageCalculatorDefaults = Adapters.nullable(Adapters.obj(CalculatorDefaultsAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MortgageCalculatorDefaultsQuery.Data(
            mortgage_calculator_defaults = _mortgageCalculatorDefaults
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorDefaultsQuery.Data) {
        // The key is always written, as JSON null when the field is null.
        writer.name("mortgage_calculator_defaults")
        Adapters.nullable(Adapters.obj(CalculatorDefaultsAdapter, true)).toJson(writer, customScalarAdapters, value.mortgage_calculator_defaults)

        
    }

}
