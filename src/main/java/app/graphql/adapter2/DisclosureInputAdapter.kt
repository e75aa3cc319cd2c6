/*
 * Writes a CreateLoanDocType as input JSON, with keys in alphabetical order. name is written on
 * every call. description, disclosurePackageGuid and type are written only when their value passes
 * an is check against A3.D_2.c_2. fromJson always throws, so the adapter only writes.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present
import loan.model.CreateLoanDocType
import E3.n1

object DisclosureInputAdapter : Adapter<CreateLoanDocType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanDocType {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLoanDocType) {
    // When this check fails, neither the n1 call nor the value call runs for description, so the
    // field is left out entirely. The same rule applies to disclosurePackageGuid and type below.
    if (value.description is A3.D_2.c_2) {
      writer.n1("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    if (value.disclosurePackageGuid is A3.D_2.c_2) {
      writer.n1("disclosurePackageGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.disclosurePackageGuid)
    }
    writer.n1("name")
    // name has no guard and goes through the non-null StringAdapter, so it is written on every
    // call.
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.type is A3.D_2.c_2) {
      writer.n1("type")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
