/*
 * Writes the variables of LoanAppButtonQuery, two optional guid strings, into a JSON object.
 * Reading them back throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object LoanIdentifiersInputAdapter: Adapter<LoanAppButtonQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanAppButtonQuery = error("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery) {
    // Only Optional.Present values are written. An absent loanGuid leaves the key out entirely,
    // while Present(null) writes "loanGuid": null. A query with both values absent produces no
    // keys.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
