/*
 * Writes the variables of LoanDetailsQuery as JSON. They are three Optional string ids, each
 * written only when Present, so the output may hold none, some or all of the three keys. Reading
 * them back is refused.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional

object TaskFilterInputAdapter : Adapter<LoanDetailsQuery> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsQuery
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsQuery {
    // Always throws IllegalStateException, so this adapter works only for writing.
    throw IllegalStateException("Input type used in output position")
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDetailsQuery
  ) {
    // No key here is required, unlike CreateTaskInputAdapter and SearchInputAdapter4, which each
    // always write one non-Optional field. Each getter is called twice: once for the Present check
    // and once to write the value.
    if (value.getAppUserGuid() is Optional.Present) {
      writer.name("appUserGuid")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.getAppUserGuid())
    }
    if (value.getLoanGuid() is Optional.Present) {
      writer.name("loanGuid")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.getLoanGuid())
    }
    if (value.getLoanAppGuid() is Optional.Present) {
      writer.name("loanAppGuid")
      Adapters.optional(Adapters.nullableStringAdapter).writeValue(writer, customScalarAdapters,
          value.getLoanAppGuid())
    }
  }
}
