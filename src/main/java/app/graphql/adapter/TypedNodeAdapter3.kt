/*
 * Builds the LoanDetails object of LoanDetailsLoanDocumentsQuery from two passes over the same
 * JSON object. The first pass picks out "__typename". After rewind, LoanSubtypeAdapter reads the
 * same object again for the fragment's fields. toJson mirrors this by writing __typename and then
 * whatever LoanSubtypeAdapter writes, all into one object. The reader must support rewind, which a
 * buffered reader from obj(true) does.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.LoanDetailsLoanDocumentsQuery
import app.loan.graphql.LoanSubtypeAdapter

object TypedNodeAdapter3 : Adapter<LoanDetailsLoanDocumentsQuery.LoanDetails> {

    /**
     * Only __typename is matched in the first pass; the object's other keys are read by the
     * fragment pass after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsLoanDocumentsQuery.LoanDetails {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        val loanDetailsFragment = LoanSubtypeAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException if the object had no __typename key, even though
        // the fragment pass has already run.
        return LoanDetailsLoanDocumentsQuery.LoanDetails(
            __typename = typename!!,
            loanDetailsFragment = loanDetailsFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanDocumentsQuery.LoanDetails,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, because the fragment adapter adds its own keys to
        // the already open object, placing them beside __typename.
        LoanSubtypeAdapter.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
    }
}
