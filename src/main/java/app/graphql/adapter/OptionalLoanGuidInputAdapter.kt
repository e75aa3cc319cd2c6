/*
 * Writes the optional loanGuid variable of LoanDynamicLettersQuery into JSON and refuses to read
 * it back.
 */
package app.graphql.adapter

import app.graphql.LoanDynamicLettersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object OptionalLoanGuidInputAdapter : Adapter<LoanDynamicLettersQuery> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LoanDynamicLettersQuery) =
        write(writer, customScalarAdapters, value)

    /**
     * Parsing is not supported and always throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        throw IllegalStateException("Input type used in output position")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: LoanDynamicLettersQuery) {
        // The loanGuid name and value are written only when loanGuid is an A3.D_2.c_2 instance.
        // For any other value, the field is left out of the JSON entirely rather than written as
        // null.
        if (value.loanGuid is A3.D_2.c_2) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                value.loanGuid)
        }
    }
}
