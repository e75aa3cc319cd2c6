/*
 * Serializes the variables of GetAUSLoanAppBorrowersQuery. toJson writes the single loanAppGuid as
 * a non-null string, and fromJson always throws because this adapter is only used for writing.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAppGuidInputAdapter4 : Adapter<GetAUSLoanAppBorrowersQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanAppBorrowersQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetAUSLoanAppBorrowersQuery,
    ) {
        // Only the name/value pair is written, so the caller must already have opened the
        // enclosing object.
        writer.name("loanAppGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
}
