/*
 * Writes the variables of GiveCreditAuthConsentMutation as JSON and cannot read them back. The two
 * guid variables appear only when they are set. The consent list is written on every call, with
 * each entry written as its own object by ConsentInputAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import A3.present
import app.graphql.GiveCreditAuthConsentMutation
import app.graphql.adapter2.ConsentInputAdapter

object CreditConsentInputAdapter : Adapter<GiveCreditAuthConsentMutation> {
  /**
   * Always throws, because these variables only go out in requests and are never parsed from a
   * response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GiveCreditAuthConsentMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GiveCreditAuthConsentMutation,
  ) {
    // When loanGuid is not Optional.Present, no loanGuid key is sent at all. The same rule applies
    // to loanAppGuid below.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.loanAppGuid)
    }
    // This key is required, so it is written on every call as a JSON array with one object per
    // consent entry.
    writer.name("creditBorrowerConsentInputType")
    ConsentInputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.creditBorrowerConsentInputType as List<loan.model.BorrowerConsentInput>)
  }
}
