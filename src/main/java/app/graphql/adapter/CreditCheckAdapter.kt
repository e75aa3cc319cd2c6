/*
 * Converts the two credit-check flags of CreditTypes between a JSON object and the Kotlin value.
 * fromJson collects each flag by name in whatever order the fields arrive and then builds
 * CreditTypes. toJson writes both fields by name and leaves the surrounding braces to whatever
 * wraps this adapter.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery.CreditTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreditCheckAdapter : Adapter<CreditTypes> {
  /**
   * Order matters here: selectName returns a position in this list, so index 0 is softCreditCheck
   * and index 1 is hardCreditCheck in the when below.
   */
  private val RESPONSE_NAMES = listOf("softCreditCheck", "hardCreditCheck")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditTypes {
    var softCreditCheck: Boolean? = null
    var hardCreditCheck: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> softCreditCheck = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> hardCreditCheck = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both flags are required. If either name never appeared, the !! throws NullPointerException
    // instead of defaulting to false.
    return CreditTypes(
        softCreditCheck = softCreditCheck!!,
        hardCreditCheck = hardCreditCheck!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditTypes) {
    writer.name("softCreditCheck")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.softCreditCheck)
    writer.name("hardCreditCheck")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hardCreditCheck)
    }
}
