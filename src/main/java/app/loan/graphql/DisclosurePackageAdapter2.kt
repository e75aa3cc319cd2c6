/*
 * Reads and writes the disclosure-assignment branch of CompleteActivityDetails. It holds a
 * required guid string and an optional disclosure_package object, which LoanIdentifierAdapter
 * handles through the nullable and obj wrappers. Fields may arrive in any order, because each
 * selected index fills its own local.
 */
package app.loan.graphql

import A3.d_2.obj
import A3.d_2.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DisclosurePackageAdapter2 : Adapter<CompleteActivityDetails.OnDisclosureAssignment> {
  private val FIELD_NAMES: List<String> = listOf("guid", "disclosure_package")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.OnDisclosureAssignment {
    var guid: String? = null
    var disclosurePackage: CompleteActivityDetails.DisclosurePackage? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> disclosurePackage =
            nullable(obj(LoanIdentifierAdapter, false)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // guid is required: if the object ended without it, the !! throws NullPointerException instead
    // of building a partial result.
    return CompleteActivityDetails.OnDisclosureAssignment(
      guid = guid!!,
      disclosure_package = disclosurePackage,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.OnDisclosureAssignment,
  ) {
    // Only name/value pairs are written here, so the caller must open and close the enclosing JSON
    // object.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("disclosure_package")
    nullable(obj(LoanIdentifierAdapter, false)).toJson(writer, customScalarAdapters,
        value.disclosure_package)
  }
}
