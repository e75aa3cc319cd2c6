/*
 * Serializes a BorrowerConsentInput as two keyed entries, borrowerType and then consentType. Each
 * value goes through the matching scalar adapter, ChipScalarAdapter and ValueScalarAdapter, and
 * the adapter only writes.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.BorrowerConsentInput
import E3.n1

object ConsentInputAdapter : Adapter<BorrowerConsentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerConsentInput {
    // error throws IllegalStateException on every call, so this adapter can never decode a
    // response.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerConsentInput) {
    // Each n1 call takes a field name and is followed directly by the adapter call for that
    // field's value, and both fields are written on every call.
    writer.n1("borrowerType")
    ChipScalarAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
    writer.n1("consentType")
    ValueScalarAdapter.toJson(writer, customScalarAdapters, value.consentType)
  }
}
