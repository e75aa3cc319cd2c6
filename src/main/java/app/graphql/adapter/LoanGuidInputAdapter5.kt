/*
 * Writes the variables of AusRunMutation as a single loanGuid string field; reading them back is
 * not supported, and fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.AusRunMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanGuidInputAdapter5 : Adapter<AusRunMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusRunMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusRunMutation,
  ) {
    // StringAdapter takes a non-null string, and no begin or end of object is written here, so the
    // caller owns the enclosing object.
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
  }
}
