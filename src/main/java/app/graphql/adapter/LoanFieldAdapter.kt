/*
 * Maps the data root of AusFindingsForLoanQuery to and from JSON. Its only field, loan, is
 * optional, and DuFindingsAdapter handles the object's contents. fromJson collects loan while
 * scanning the root's keys, and toJson emits it under the same key, null included.
 */
package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanFieldAdapter : Adapter<AusFindingsForLoanQuery.Data> {
    private val RESPONSE_KEYS = listOf("loan")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AusFindingsForLoanQuery.Data {
        var loan: AusFindingsForLoanQuery.Loan? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // obj() brackets the nested object read, and nullable() turns a JSON null into a
                // null loan instead of passing it on to DuFindingsAdapter.
                0 -> loan = DuFindingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AusFindingsForLoanQuery.Data(
            loan = loan,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: AusFindingsForLoanQuery.Data,
    ) {
        writer.name("loan")
        DuFindingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }
}
