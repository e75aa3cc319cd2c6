/*
 * Writes a BorrowerInformation as input JSON, with keys in alphabetical order. borrowerType is
 * written only when it is Optional.Present. dob, firstName, lastName, ssn and userGuid are written
 * on every call through StringAdapter. fromJson throws, so the adapter only writes.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import A3.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import A3.present
import loan.model.BorrowerInformation
import E3.n1

object PersonInputAdapter2 : Adapter<BorrowerInformation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerInformation {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerInformation) {
    // When borrowerType is absent, neither its key nor its value is written. A present value may
    // still hold null, which is why ChipScalarAdapter is wrapped with nullable() before present().
    if (value.borrowerType is Optional.Present) {
      writer.n1("borrowerType")
      ChipScalarAdapter.nullable().present().toJson(writer, customScalarAdapters, value.borrowerType)
    }
    // These five string fields have no presence check, and StringAdapter takes non-null values, so
    // each one is written on every call.
    writer.n1("dob")
    StringAdapter.toJson(writer, customScalarAdapters, value.dob)
    writer.n1("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.n1("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.n1("ssn")
    StringAdapter.toJson(writer, customScalarAdapters, value.ssn)
    writer.n1("userGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.userGuid)
  }
}
