/*
 * Serializes the two variables of AusFindingsForLoanQuery, loanGuid and ausType, for a request's
 * variables. Reading them back is not supported. toJson writes only name/value pairs, so the
 * caller must already have opened the enclosing JSON object and must close it afterward.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.AusFindingsForLoanQuery
import app.graphql.adapter2.TokenScalarAdapter

object AusTypeInputAdapter : Adapter<AusFindingsForLoanQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFindingsForLoanQuery,
    ) {
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("ausType")
        // ausType is written through the project's TokenScalarAdapter, while loanGuid uses the
        // built-in StringAdapter.
        TokenScalarAdapter.toJson(writer, customScalarAdapters, value.ausType)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AusFindingsForLoanQuery {
        // Parsing is not supported, and any call throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }
}
