/*
 * Builds a VOIE loan-details borrower from one JSON object read twice. The first read takes
 * __typename; after reader.rewind(), ContactAdapter2 reads the object again for the fragment's own
 * fields. On write, __typename comes first and ContactAdapter2 appends its fields to the same open
 * object.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanDetailsQuery.Borrower
import app.loan.graphql.ContactAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedPayloadAdapter : Adapter<Borrower> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Borrower {
        var typename: String? = null
        while (true) {
            val __typename = reader.selectName(RESPONSE_NAMES)
            if (__typename != 0) break
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Re-read the same object from the start for the fragment
        reader.rewind()
        // Without the rewind, the first loop would have left the reader at the end of the object,
        // and ContactAdapter2 would find no fields to read.
        val loanBorrowerFragment = ContactAdapter2.fromJson(reader, customScalarAdapters)
        return Borrower(
            __typename = typename!!,
            vOIELoanBorrowerFragment = loanBorrowerFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Borrower
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContactAdapter2.toJson(writer, customScalarAdapters, value.vOIELoanBorrowerFragment)
    }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
