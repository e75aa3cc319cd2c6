package app.graphql.adapter

import app.graphql.AusLoanBorrowersQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Adapter for [AusLoanBorrowersQuery].
 */
object LoanGuidInputAdapter4 : Adapter<AusLoanBorrowersQuery> {
    /**
     * These variables are only written. Parsing always throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusLoanBorrowersQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusLoanBorrowersQuery) {
        // loanGuid is a plain String, so the key is always written and never omitted.
        writer.name("loanGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    }
}
