/*
 * Builds a Borrower from its __typename plus a fragment that NameAdapter3 reads from the same JSON
 * object. fromJson makes two passes: it first pulls out __typename, then rewinds so NameAdapter3
 * can read the object again. toJson writes __typename and then lets NameAdapter3 add its fields
 * into the same object.
 */
package app.graphql.adapter

import app.graphql.AusLoanBorrowersQuery.Borrower
import app.loan.graphql.NameAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter8 : Adapter<Borrower> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Borrower {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads the same object again from its start
        reader.rewind()
        val borrowerFragment = NameAdapter3.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if __typename was not in the object.
        return Borrower(
            typename = typename!!,
            borrowerFragment = borrowerFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Borrower) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        NameAdapter3.toJson(writer, customScalarAdapters, value.borrowerFragment)
      }
}
