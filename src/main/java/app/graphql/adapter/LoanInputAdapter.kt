package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import app.graphql.adapter2.TokenScalarAdapter
import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.api.StringAdapter

/**
 * This adapter is input-only: the mutation's variables are written out but never parsed back.
 */
object LoanInputAdapter: Adapter<AusFetchNewFindingsForLoanMutation> {
  /**
   * This always throws IllegalStateException, so any read through this adapter is a misuse.
   */
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun write(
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
    // Both variables are always written. ausType goes through TokenScalarAdapter rather than
    // StringAdapter.
    writer.name("loanGuid")
    StringAdapter.write(writer, customScalarAdapters, value.loanGuid)

    writer.name("ausType")
    TokenScalarAdapter.write(writer, customScalarAdapters, value.ausType)
  }
}
