/*
 * Converts CompleteActivityDetails.DisclosurePackage to and from a JSON object with two nullable
 * strings, loan_guid and loan_type. A field missing from the input simply stays null, so fromJson
 * does not fail when one is absent. write always emits both names, writing JSON null where a value
 * is null.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanIdentifierAdapter : Adapter<CompleteActivityDetails.DisclosurePackage> {
  /**
   * Index 0 fills loan_guid and index 1 fills loan_type in fromJson, so keep this order in step
   * with the when branches.
   */
  private val RESPONSE_NAMES = listOf("loan_guid", "loan_type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.DisclosurePackage {
    var _loan_guid: String? = null
    var _loan_type: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loan_guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loan_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompleteActivityDetails.DisclosurePackage(
      loan_guid = _loan_guid,
      loan_type = _loan_type,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.DisclosurePackage) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * Like toJson, this writes names without opening an object, so the caller must already be inside
   * one.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.DisclosurePackage) {
    writer.name("loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_guid)
    writer.name("loan_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_type)
  }
}
