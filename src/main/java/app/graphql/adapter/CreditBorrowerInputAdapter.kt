/*
 * Serializes the variables of RequestCreditAuthMutation into JSON, and rejects deserializing with
 * an exception. The two GUIDs are written only when their value passes a type check.
 * creditBorrowerType and description are written on every call.
 */
package app.graphql.adapter

import app.graphql.RequestCreditAuthMutation
import app.graphql.adapter2.ChipScalarAdapter
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreditBorrowerInputAdapter: Adapter<RequestCreditAuthMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCreditAuthMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCreditAuthMutation) {
    // When the check fails, both the loanGuid name and its value are left out of the output.
    if (value.loanGuid is A3.D_2.c_2) {
      writer.name("loanGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
    }

    if (value.loanAppGuid is A3.D_2.c_2) {
      writer.name("loanAppGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanAppGuid)
    }

    writer.name("creditBorrowerType")
    Adapters.a(ChipScalarAdapter).toJson(writer, customScalarAdapters, value.creditBorrowerType)

    writer.name("description")
    // description uses the non-null string adapter and has no guard, unlike the two GUIDs above.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
