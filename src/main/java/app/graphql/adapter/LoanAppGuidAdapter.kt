/*
 * Writes the VOIE loan app details query's variables as JSON, which hold only loanAppGuid. Reading
 * is not supported, and fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAppGuidAdapter : Adapter<GetVOIELoanAppDetailsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanAppDetailsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery) {
        // loanAppGuid is required and is written with the non-null StringAdapter on every call.
        writer.name("loanAppGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
}
