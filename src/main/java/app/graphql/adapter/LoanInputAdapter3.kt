/*
 * Writes the variables of GetCreditStatusQuery: two optional GUIDs, each emitted only when its
 * Optional is Present. If both are absent, nothing is written and the caller's variables object
 * stays empty. The writer must already be inside an open object, and parsing in the other
 * direction throws IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present
import app.graphql.GetCreditStatusQuery

object LoanInputAdapter3 : Adapter<GetCreditStatusQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCreditStatusQuery,
    ) {
        // Present is checked before the name is written, so an absent value leaves neither a
        // dangling key nor a null. For example, with only loanAppGuid present the output is a
        // single loanAppGuid entry.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCreditStatusQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
