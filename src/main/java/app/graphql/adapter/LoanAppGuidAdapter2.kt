/*
 * Serializes the loanAppGuid variable of LoanDocFoldersForLoanAppQuery as a single name/value
 * pair. Because fromJson always throws, this adapter only writes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.LoanDocFoldersForLoanAppQuery

object LoanAppGuidAdapter2 : Adapter<LoanDocFoldersForLoanAppQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDocFoldersForLoanAppQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocFoldersForLoanAppQuery
  ) {
    // The key is written exactly as given here, so renaming the Kotlin property does not change
    // the name on the wire. StringAdapter writes the value as a non-null JSON string.
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
