/*
 * Serializes the pull-credit mutation's variables into JSON fields, and reading them back is
 * refused with IllegalStateException from error(). writeTo emits the two optional GUIDs only when
 * set, then always writes the borrower list and the credit type.
 */
package app.graphql.adapter

import app.graphql.PullCreditMutation
import app.graphql.adapter2.LiabilityIdAdapter
import app.graphql.adapter2.PersonInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import A3.present

// Input Type
internal object CreditSearchInputAdapter : Adapter<PullCreditMutation> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PullCreditMutation,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PullCreditMutation =
      error("Input type used in output position")

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PullCreditMutation,
  ) {
    // Optional.Absent skips the key, while Present(null) still writes it. For example, loanGuid
    // Absent and loanAppGuid Present("a") yields only loanAppGuid before the required fields.
    if (value.loanGuid is Optional.Present<String?>) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    // This uses the same Present check as loanGuid, and the key order in the output follows the
    // order of these checks.
    if (value.loanAppGuid is Optional.Present<String?>) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    // The list and its entries are non-null, and an empty list is written as [].
    writer.name("creditBorrowerInformationType")
    PersonInputAdapter2.obj().list().toJson(writer, customScalarAdapters, value.creditBorrowerInformationType)
    // creditType is always written, and it goes through LiabilityIdAdapter rather than a plain
    // string adapter.
    writer.name("creditType")
    LiabilityIdAdapter.toJson(writer, customScalarAdapters, value.creditType)
  }
}
