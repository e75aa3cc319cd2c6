/*
 * Writes the variables of AusFindingsQuery as JSON fields. fromJson throws because the type is
 * used only as input. The optional GUIDs appear only when they are set, and provider is written on
 * every call through CodeScalarAdapter.
 */
package app.graphql.adapter

import app.graphql.AusFindingsQuery
import app.graphql.adapter2.CodeScalarAdapter
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProviderInputAdapter2: Adapter<AusFindingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsQuery) {
    // An absent loanAppGuid skips the field entirely. A Present wrapping null still writes the
    // name and passes the null on to the adapter.
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid)
    }

    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
    }

    writer.name("provider")
    // provider has no presence check and no nullable wrapper, so it is required for every call.
    CodeScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
  }
}
