/*
 * Writes the loanAppGuid variable of GetCreditLoanAppBorrowersQuery as a required string. Reading
 * is not supported.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAppGuidInputAdapter2: Adapter<GetCreditLoanAppBorrowersQuery> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetCreditLoanAppBorrowersQuery {
    // Always throws IllegalStateException, because the adapter has no way to build the query from
    // JSON.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCreditLoanAppBorrowersQuery
  ) {
    writer.name("loanAppGuid")
    // StringAdapter is the non-null adapter, so loanAppGuid is written as a string value every
    // time.
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
