/*
 * Reads and writes the top-level data of LoanDocUrlQuery, whose only field, loan_doc, is a nested
 * object handled by ImageUrlAdapter.
 */
package app.graphql.adapter

import app.graphql.LoanDocUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocAdapter : Adapter<LoanDocUrlQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            LoanDocUrlQuery.Data {

        var loanDoc: LoanDocUrlQuery.Loan_doc? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() enters and leaves the nested JSON object around ImageUrlAdapter, and
                // nullable() turns a JSON null into a null loanDoc, which Data accepts.
                0 -> loanDoc = app.graphql.adapter.ImageUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoanDocUrlQuery.Data(
            loanDoc
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocUrlQuery.Data) {
        writer.name("loan_doc")
        app.graphql.adapter.ImageUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan_doc)
    }

    private val RESPONSE_NAMES = listOf("loan_doc")
}
