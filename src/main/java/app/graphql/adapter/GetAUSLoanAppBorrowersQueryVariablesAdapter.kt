package app.graphql.adapter

import app.graphql.GetAUSLoanAppBorrowersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/** The variables of the operation, each under the name its document declares. */
object GetAUSLoanAppBorrowersQueryVariablesAdapter {
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery) {
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
