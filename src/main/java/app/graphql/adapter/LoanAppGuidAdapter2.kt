package app.graphql.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import apollo.StringAdapter
import json.JsonReader
import json.JsonWriter
import app.graphql.LoanDocFoldersForLoanAppQuery

/**
 * Writes the loanAppGuid variable. fromJson throws because this type is only ever sent, never
 * received.
 */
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
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
