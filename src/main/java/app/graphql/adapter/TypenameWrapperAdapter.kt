/*
 * Reads and writes a Loan of BottomSheetLoanQuery, holding __typename and a fragment that
 * LoanAdapter3 parses. The object is read twice: once for __typename, then again from its start
 * after a rewind, for LoanAdapter3.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.BottomSheetLoanQuery.Loan
import app.loan.graphql.LoanAdapter3

object TypenameWrapperAdapter : Adapter<Loan> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // After the rewind, LoanAdapter3 reads every field of the same object, including any that
        // the typename loop had already passed. A missing __typename makes typename!! throw
        // NullPointerException.
        val bottomSheetFragment = LoanAdapter3.fromJson(reader, customScalarAdapters)
        return Loan(
            __typename = typename!!,
            bottomSheetLoanFragment = bottomSheetFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // LoanAdapter3 adds its fields to the object already holding __typename, which keeps the
        // written shape the same as the shape fromJson reads.
        LoanAdapter3.toJson(writer, customScalarAdapters, value.bottomSheetLoanFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")

}
