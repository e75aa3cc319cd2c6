/*
 * Serializes the AusStateQuery variables, and reading them is refused with IllegalStateException.
 * writeTo emits loanAppGuid and loanGuid only when their Optionals are Present, and always ends
 * with provider.
 */
package app.graphql.adapter

import app.graphql.AusStateQuery
import app.graphql.adapter2.CodeScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

internal object LoanProviderInputAdapter : Adapter<AusStateQuery> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusStateQuery,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusStateQuery =
      error("Input type used in output position")

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusStateQuery,
  ) {
    // Present(null) still writes the key while Absent writes nothing, so with both GUIDs Absent
    // the output holds only provider.
    if (value.loanAppGuid is Optional.Present<String?>) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.loanGuid is Optional.Present<String?>) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    writer.name("provider")
    // provider is required and is written through CodeScalarAdapter.
    CodeScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
  }
}
