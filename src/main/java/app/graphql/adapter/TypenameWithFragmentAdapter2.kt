/*
 * Converts one node of PaginatedLoanAppsQuery, which carries __typename plus the fields of a
 * fragment, between JSON and PaginatedLoanAppsNode. fromJson first reads __typename, then rewinds
 * and lets LoanAppAdapter3 read the same object again to build the fragment. writeValue writes
 * __typename and then lets LoanAppAdapter3 write its fields into the same open object.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoanAppsQuery.PaginatedLoanAppsNode
import app.loan.graphql.LoanAppAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithFragmentAdapter2 : Adapter<PaginatedLoanAppsNode> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedLoanAppsNode,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedLoanAppsNode {
    var typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->       typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from its start.
    reader.rewind()
    // Runs only after rewind, so this adapter must be given a reader that can go back to the
    // object's start, such as a buffered object reader.
    val paginatedLoanAppFragment = LoanAppAdapter3.fromJson(reader, customScalarAdapters)

        return PaginatedLoanAppsNode(
    typename!!,

    paginatedLoanAppFragment
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedLoanAppsNode,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        LoanAppAdapter3.toJson(writer, customScalarAdapters, value.paginatedLoanAppFragment)
  }
}
