/*
 * Writes the one required string argument of the borrowers query, loanGuid, into an object the
 * caller has already opened. fromJson always throws IllegalStateException because this type is
 * only ever written.
 */
package app.graphql.adapter

import app.graphql.AusLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [AusLoanBorrowersQuery].
 */
object LoanGuidInputAdapter4 : Adapter<AusLoanBorrowersQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusLoanBorrowersQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusLoanBorrowersQuery) {
        // The key is written unconditionally, because loanGuid is a plain String rather than an
        // Optional.
        writer.name("loanGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    }
}
