/*
 * Writes the variables of GetServicesScreenQuery: the required loanAppGuid always, and loanGuid
 * only when it is set. Reading variables throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object LoanAppInputAdapter : Adapter<GetServicesScreenQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetServicesScreenQuery,
  ) {
    // Optional.Absent leaves the loanGuid key out entirely, while Optional.Present(null) writes it
    // with a JSON null, so an unset value and an explicit null differ in the output.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.loanGuid)
    }

    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
