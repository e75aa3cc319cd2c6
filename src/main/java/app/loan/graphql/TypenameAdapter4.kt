/*
 * Reads a BorrowerPair in two passes over the same object: first only __typename, then, after
 * rewinding, the whole object again through LoanPairAdapter for the fragment fields. Writing
 * mirrors this: it emits __typename and then lets LoanPairAdapter add its own fields to the same
 * object.
 */
package app.loan.graphql

import app.loan.graphql.PaginatedLoanSnapshotFragment.BorrowerPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter4 : Adapter<BorrowerPair> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPair {
        var BorrowerPair_typename: String? = null

        // This pass keeps only __typename; the fragment's fields are picked up by the second pass
        // after the rewind.
        loop@ while (true) {
            when (reader.selectName(TypenameAdapter4.RESPONSE_NAMES)) {
                0 -> BorrowerPair_typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Go back to the start of the object so the fragment adapter reads it whole
        reader.rewind()
        val LoanFragment = LoanPairAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw, even if the fragment read succeeded.
        return BorrowerPair(
            __typename = BorrowerPair_typename!!,
            borrowerPairFragment = LoanFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPair) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LoanPairAdapter.toJson(writer, customScalarAdapters, value.borrowerPairFragment)
    }
}
