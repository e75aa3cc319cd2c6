/*
 * Handles the Co_borrower of GetAUSLoanAppBorrowersQuery, a __typename plus fragment data read and
 * written by NameFragmentAdapter. fromJson scans for __typename, rewinds the reader and lets the
 * fragment adapter parse the whole object. toJson emits __typename and then the fragment fields
 * into one flat object.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanAppBorrowersQuery.Co_borrower
import app.loan.graphql.NameFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenamedWrapperAdapter : Adapter<Co_borrower> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Co_borrower {
        // The first pass reads only __typename and skips everything else until the object ends.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Goes back to the start of the object so the fragment adapter reads it whole.
        reader.rewind()
        // The fragment read starts from the rewound position, so it sees __typename and every
        // other field of the object again.
        val coBorrowerFragment =
            NameFragmentAdapter.fromJson(reader, customScalarAdapters)
        // The type name and fragment are passed by position, and the !! throws
        // NullPointerException when __typename is missing.
        return Co_borrower(
            typename!!,
            coBorrowerFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Co_borrower
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename in the same object, mirroring the single-object
        // layout fromJson expects.
        NameFragmentAdapter.toJson(writer, customScalarAdapters, value.aUSLoanAppBorrowerFragment)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}
