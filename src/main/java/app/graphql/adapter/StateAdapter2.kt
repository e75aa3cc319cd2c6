/*
 * Converts the creditState object of ExtraLoanAppDataQuery. Its one required field, state, is a
 * loan.model.CreditState value that ScalarWrapperAdapter reads from and writes to JSON.
 */
package app.graphql.adapter

import app.graphql.ExtraLoanAppDataQuery
import app.graphql.adapter2.ScalarWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StateAdapter2 : Adapter<ExtraLoanAppDataQuery.CreditState> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "state"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.CreditState {
        // This variable holds the model CreditState, not the query's wrapper of the same name. The
        // wrapper is built only at the end.
        var state: loan.model.CreditState? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> state = ScalarWrapperAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If state never appeared, !! throws a NullPointerException.
        return ExtraLoanAppDataQuery.CreditState(state!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.CreditState) {
        writer.name("state")
        ScalarWrapperAdapter.toJson(writer, customScalarAdapters, value.state)
    }
}
