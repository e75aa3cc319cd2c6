/*
 * Reads and writes one entry of the borrower dashboard loan details list. fromJson takes
 * __typename, rewinds to the start of the same object, and lets DashboardItemAdapter read the
 * fragment fields from it. toJson writes __typename followed by the fragment fields.
 */
package app.graphql.adapters

import app.graphql.fragments.DashboardItemAdapter
import app.graphql.queries.BorrowerDashboardLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter for DashboardLoanDetail
 */
object LoanDetailEntryAdapter : Adapter<BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail> {
  private val RESPONSE_KEYS = listOf(
      "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind needs a buffered reader. DashboardLoanDetailsAdapter supplies one by wrapping this
    // adapter in obj(true).
    reader.rewind()
    val borrowerDashboardItemsFragment = DashboardItemAdapter.fromJson(reader, customScalarAdapters)

    return BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail(
        __typename = typename!!,
        borrowerDashboardItemsFragment = borrowerDashboardItemsFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment adapter writes into the same object with no name of its own, so its fields sit
    // beside __typename.
    DashboardItemAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
  }
}
