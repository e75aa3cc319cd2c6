/*
 * Handles the top-level data of GetVOIELoanDetailsQuery, whose only key "loan" holds an object
 * that BorrowerPairAdapter2 reads and writes.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoanAdapter4 : Adapter<GetVOIELoanDetailsQuery.Data> {
    private val RESPONSE_FIELDS = listOf("loan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanDetailsQuery.Data {
        var loan: GetVOIELoanDetailsQuery.Loan? = null

        // Any selectName result other than 0 ends the loop. Both an absent "loan" key and a JSON
        // null give a Data whose loan is null.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> loan = BorrowerPairAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetVOIELoanDetailsQuery.Data(
          loan = loan
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanDetailsQuery.Data) {
        writer.name("loan")
        // The key is always written, with a JSON null when loan is null.
        BorrowerPairAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }
}
