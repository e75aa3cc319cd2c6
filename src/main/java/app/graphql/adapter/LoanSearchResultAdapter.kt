/*
 * Converts the app user object of LoansAndLoanAppsQuery between JSON and its model. The object
 * holds a nullable list of loans and a nullable list of loan applications, and each entry in
 * either list may also be null. TypenameEntityAdapter and TypenameValueAdapter handle the single
 * entries, and wrappers add null entries, the array and a null list around them.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LoanSearchResultAdapter : Adapter<LoansAndLoanAppsQuery.AppUser> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "loans",
    "loanApps"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansAndLoanAppsQuery.AppUser {
    var __loans: List<LoansAndLoanAppsQuery.Loan?>? = null
    var __loanApps: List<LoansAndLoanAppsQuery.LoanApp?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __loans = TypenameEntityAdapter.obj(
            true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> __loanApps =
            TypenameValueAdapter.obj(
            true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // filterNotNull drops null entries but keeps a null list null. For example, [loan, null, loan]
    // becomes a two-element list, while a missing loans key stays null. Because of this, toJson
    // cannot reproduce the dropped null entries.
    return LoansAndLoanAppsQuery.AppUser(
      loans = __loans?.filterNotNull(),
      loanApps = __loanApps?.filterNotNull()
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansAndLoanAppsQuery.AppUser) {
    writer.name("loans")
    TypenameEntityAdapter.obj(
        true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loans)
    writer.name("loanApps")
    TypenameValueAdapter.obj(
        true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanApps)
  }
}
