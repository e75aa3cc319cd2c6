package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/** The variables of the operation, each under the name its document declares; an optional one only when present. */
object LoanDetailsLoanDocumentsQuery_VariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery) {
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
  }
}
