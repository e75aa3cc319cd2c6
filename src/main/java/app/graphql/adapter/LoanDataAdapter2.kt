/*
 * Serializes the data of GetCreditLoanBorrowersQuery, whose only field is a nullable loan object
 * handled by BorrowerPairAdapter. It reads the field by key lookup and writes it back under the
 * same key.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDataAdapter2 : Adapter<GetCreditLoanBorrowersQuery.Data> {

    /**
     * Index 0 of this list is what the when in fromJson treats as loan.
     */
    val RESPONSE_NAMES = listOf("loan")

    /**
     * Any selectName result other than 0 stops the loop, and Data is then built. The loan stays
     * null if it was missing or null in the JSON.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanBorrowersQuery.Data {
        var _loan: GetCreditLoanBorrowersQuery.Loan? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _loan = BorrowerPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetCreditLoanBorrowersQuery.Data(
                loan = _loan
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Data) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * No object is opened here, so the pair goes into an object the caller has already started.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Data) {
        writer.name("loan")
        BorrowerPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }
}
