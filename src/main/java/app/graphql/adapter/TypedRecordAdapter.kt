/*
 * Reads one node of the paginated loans query, keeping its __typename and a snapshot fragment that
 * LoanFragmentAdapter parses from the very same object. The typename loop runs to the end of the
 * object, the reader is rewound, and LoanFragmentAdapter starts over from the first field. toJson
 * writes __typename and then lets LoanFragmentAdapter add its fields beside it.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery.Node
import app.loan.graphql.LoanFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRecordAdapter : Adapter<Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
        var typename: String? = null
        while (true) {
            val __typename = reader.selectName(RESPONSE_NAMES)
            if (__typename != 0) break
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Re-read the same object from the start for the fragment
        reader.rewind()
        val paginatedLoanSnapshotFragment = LoanFragmentAdapter.fromJson(reader, customScalarAdapters)
        // If the object has no __typename, typename stays null and typename!! throws a
        // NullPointerException, even though the fragment was already read.
        return Node(
            __typename = typename!!,
            paginatedLoanSnapshotFragment = paginatedLoanSnapshotFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Node
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LoanFragmentAdapter.toJson(writer, customScalarAdapters, value.paginatedLoanSnapshotFragment)
    }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
