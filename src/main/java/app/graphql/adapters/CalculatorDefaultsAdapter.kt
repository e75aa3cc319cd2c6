/*
 * Reads and writes the mortgage calculator defaults object of MortgageCalculatorDefaultsQuery,
 * which pairs its __typename with the fields of an inputs fragment. Reading makes two passes over
 * the same JSON object: one for __typename, then a rewind so
 * MortgageCalculatorInputsFragmentAdapter reads the fragment fields from the start. Writing puts
 * both into one object.
 */
package app.graphql.adapters

import app.graphql.fragments.MortgageCalculatorInputsFragmentAdapter
import app.graphql.queries.MortgageCalculatorDefaultsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CalculatorDefaultsAdapter : Adapter<MortgageCalculatorDefaultsQuery.MortgageCalculatorDefaultsData> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorDefaultsQuery.MortgageCalculatorDefaultsData) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortgageCalculatorDefaultsQuery.MortgageCalculatorDefaultsData {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding needs a reader that can re-read this object. CalculatorDefaultsWrapperAdapter
        // supplies one by wrapping this adapter with obj(..., true).
        reader.rewind()
        val mortgageCalculatorInputsFragment = MortgageCalculatorInputsFragmentAdapter.fromJson(reader, customScalarAdapters)

        // If the object had no __typename key, the !! throws a NullPointerException.
        return MortgageCalculatorDefaultsQuery.MortgageCalculatorDefaultsData(
            __typename = _typename!!,
            mortgageCalculatorInputsFragment = mortgageCalculatorInputsFragment
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageCalculatorDefaultsQuery.MortgageCalculatorDefaultsData) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, so the fragment's fields go into the same JSON
        // object as __typename.
        MortgageCalculatorInputsFragmentAdapter.toJson(writer, customScalarAdapters, value.mortgageCalculatorInputsFragment)

        
    }

}
