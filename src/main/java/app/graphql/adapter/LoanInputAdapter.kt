/*
 * Serializes the variables of AusFetchNewFindingsForLoanMutation, loanGuid and ausType, into JSON
 * and refuses to read them back. toJson goes through writeValue, which writes loanGuid as a plain
 * string and ausType through TokenScalarAdapter. It writes only names and values, so the enclosing
 * object must already be open.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import app.graphql.adapter2.TokenScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object LoanInputAdapter: Adapter<AusFetchNewFindingsForLoanMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation {
    // fromJson never returns: any attempt to read this type from JSON throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.AusFetchNewFindingsForLoanMutation
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.AusFetchNewFindingsForLoanMutation
  ) {
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)

    writer.name("ausType")
    TokenScalarAdapter.toJson(writer, customScalarAdapters, value.ausType)
  }
}
