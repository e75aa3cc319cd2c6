/*
 * Reads an AUS co-borrower as __typename plus a fragment parsed by NameAdapter3, using two passes
 * over the same JSON object. The first pass scans for __typename. The second rewinds and lets the
 * fragment adapter parse the full object. The Kotlin property is named typename, while the JSON
 * key remains __typename.
 */
package app.graphql.adapter

import app.graphql.AusLoanBorrowersQuery
import app.loan.graphql.NameAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithDataAdapter : Adapter<AusLoanBorrowersQuery.CoBorrower> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusLoanBorrowersQuery.CoBorrower {
    var typename: String? = null

    // Every name except __typename is skipped during this scan.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    val typename_ = typename

    // Returns the reader to the object's first field, so NameAdapter3 reads every field, including
    // those the scan already passed.
    reader.rewind()
    val coBorrowerFragment = NameAdapter3.fromJson(reader, customScalarAdapters)

    // If __typename is missing, !! throws.
    return AusLoanBorrowersQuery.CoBorrower(typename = typename_!!, coBorrowerFragment = coBorrowerFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusLoanBorrowersQuery.CoBorrower) {    writer.name("__typename")
    // The fragment's fields follow __typename in the same object; no new object is opened.
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    NameAdapter3.toJson(writer, customScalarAdapters, value.coBorrowerFragment)
  }
}
