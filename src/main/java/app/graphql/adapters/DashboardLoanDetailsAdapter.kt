/*
 * Reads and writes the data of the borrower dashboard loan details query. Its single field is a
 * list of entries, each decoded by LoanDetailEntryAdapter.
 */
package app.graphql.adapters

import app.graphql.queries.BorrowerDashboardLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for BorrowerDashboardLoanDetailsData
 */
object DashboardLoanDetailsAdapter : Adapter<BorrowerDashboardLoanDetailsQuery.Data> {
  private val RESPONSE_KEYS = listOf(
      "dashboardLoanDetails",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanDetailsQuery.Data {
    var dashboardLoanDetails: List<BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail>? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(true) buffers each entry so LoanDetailEntryAdapter can rewind inside it to read its
        // fragment. The list is not wrapped in nullable(), so the field must be a JSON array.
        0 -> dashboardLoanDetails = LoanDetailEntryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent dashboardLoanDetails key leaves the variable null, and the !! then throws
    // NullPointerException.
    return BorrowerDashboardLoanDetailsQuery.Data(
        dashboardLoanDetails = dashboardLoanDetails!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BorrowerDashboardLoanDetailsQuery.Data) {
    writer.name("dashboardLoanDetails")
    LoanDetailEntryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardLoanDetails)
  }
}
