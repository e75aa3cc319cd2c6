/*
 * Reads and writes a loan section as its __typename plus the fields AlertAdapter handles, all in
 * one flat JSON object. fromJson reads __typename, rewinds, and passes the object to AlertAdapter.
 * toJson writes __typename and then lets AlertAdapter add its fields to the same open object.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailFragment.SectionLoan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedLinkAdapter : Adapter<SectionLoan> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionLoan {
        var typename__: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // typename__ stays null if the key never appeared, and nothing checks it until the !!
        // below.
        val string = typename__
        // The fragment's fields sit on the same object, so read it again from the start
        reader.rewind()
        val loanDetailLoanSectionFragment = AlertAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws here, after AlertAdapter has already read the object.
        return SectionLoan(string!!, loanDetailLoanSectionFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionLoan) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AlertAdapter.toJson(writer, customScalarAdapters, value.loanDetailLoanSectionFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
