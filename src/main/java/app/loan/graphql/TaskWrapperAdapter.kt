/*
 * Converts a Borrower to and from JSON in the same two passes as the partner wrapper: read
 * __typename, rewind, then let PersonalInfoAdapter parse the whole object into the nested
 * fragment. toJson writes __typename and then the fragment's fields into an object that the caller
 * opens and closes.
 */
package app.loan.graphql

import app.loan.graphql.BorrowerPairFragment.Borrower
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TaskWrapperAdapter : Adapter<Borrower> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Borrower {
        var typename: String? = null
        // Stops at the first unlisted name or at the object's end; a missing __typename makes the
        // assertion below throw.
        loop@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment reads the same object again from its start
        reader.rewind()
        val loanBorrowerFragment = PersonalInfoAdapter.fromJson(reader, customScalarAdapters)
        // The JSON key is __typename, but Borrower stores it in a property named typename.
        return Borrower(
            typename = typename!!,
            loanBorrowerFragment = loanBorrowerFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Borrower) {
        writer.apply {
            name("__typename")
            StringAdapter.toJson(this, customScalarAdapters, value.typename)
        }
        PersonalInfoAdapter.toJson(writer, customScalarAdapters, value.loanBorrowerFragment)
    }

    private val FIELD_NAMES = listOf(
        "__typename",
    )
}
