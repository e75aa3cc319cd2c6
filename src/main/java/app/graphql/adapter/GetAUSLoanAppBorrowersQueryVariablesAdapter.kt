package app.graphql.adapter

import app.graphql.GetAUSLoanAppBorrowersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/** d writes the variables, as toJson does in the adapters of package A3. */
object GetAUSLoanAppBorrowersQueryVariablesAdapter {
  fun d(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery) {
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
