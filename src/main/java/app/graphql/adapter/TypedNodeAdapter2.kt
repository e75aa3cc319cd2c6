/*
 * Parses a borrower in the AUS borrowers query in two passes over one JSON object. The first pass
 * picks out __typename; then the reader is rewound and NameFragmentAdapter reads the fragment's
 * fields from the same object. toJson mirrors this by writing __typename and then the fragment's
 * fields flat into the same object, with no nested object.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanAppBorrowersQuery.Borrower
import app.loan.graphql.NameFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter2 : Adapter<Borrower> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Borrower {
        var typename: String? = null
        while (true) {
            val __typename = reader.selectName(RESPONSE_NAMES)
            // Only __typename maps to 0; reaching the end of the object gives another result and
            // stops the loop.
            if (__typename != 0) break
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Re-read the same object from the start for the fragment
        reader.rewind()
        val borrowerFragment = NameFragmentAdapter.fromJson(reader, customScalarAdapters)
        return Borrower(
            __typename = typename!!,
            aUSLoanAppBorrowerFragment = borrowerFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Borrower
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        NameFragmentAdapter.toJson(writer, customScalarAdapters, value.aUSLoanAppBorrowerFragment)
    }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
