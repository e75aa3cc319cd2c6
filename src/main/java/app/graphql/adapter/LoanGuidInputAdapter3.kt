/*
 * Serializes the variables of GetVOIELoanDetailsQuery, writing loanGuid as a non-null string.
 * fromJson always throws because this adapter only serves the outgoing side.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanGuidInputAdapter3 : Adapter<GetVOIELoanDetailsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanDetailsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetVOIELoanDetailsQuery,
    ) {
        // Writes one name/value pair into an object that the caller has already opened.
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    }
}
