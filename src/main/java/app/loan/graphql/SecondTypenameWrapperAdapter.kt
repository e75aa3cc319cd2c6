/*
 * Reads a FullLoanFragment.LoanDetail in two passes over one JSON object: first only __typename,
 * then, after rewinding, the whole object through SectionAdapter into loanDetailFragment. write
 * puts __typename and the fragment's fields side by side in the same object, whose braces the
 * caller writes.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SecondTypenameWrapperAdapter: Adapter<FullLoanFragment.LoanDetail> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.LoanDetail) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.LoanDetail {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter can read it again
        reader.rewind()
        // The second pass needs a reader that can return to the object start, such as the buffered
        // one obj(true) supplies; a missing __typename throws at the !! below.
        val loanDetailFragment = SectionAdapter.fromJson(reader, customScalarAdapters)
        return FullLoanFragment.LoanDetail(
              __typename!!,
              loanDetailFragment
            )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: FullLoanFragment.LoanDetail) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // No nested object is opened, so SectionAdapter's fields are written into the same object
        // as __typename.
        SectionAdapter.toJson(writer, customScalarAdapters, value.loanDetailFragment)
    }
}
