/*
 * Handles AusFinding.Assets, whose JSON object carries __typename alongside the fields that
 * ComparisonResultAdapter reads. After the first pass finds __typename, the reader is rewound so
 * ComparisonResultAdapter sees the whole object again, and its result is stored as
 * ausComparableCategoryFragment.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameNodeAdapter : Adapter<AusFinding.Assets> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFinding.Assets {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Re-read the same object for the fragment's fields
    reader.rewind()
    val fragment = ComparisonResultAdapter.fromJson(reader, customScalarAdapters)
    return AusFinding.Assets(
      __typename = __typename!!,
      ausComparableCategoryFragment = fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFinding.Assets
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // toJson calls no beginObject before delegating, so whatever ComparisonResultAdapter writes
    // follows __typename in the caller's object.
    ComparisonResultAdapter.toJson(writer, customScalarAdapters, value.ausComparableCategoryFragment)
  }

  const val VERSION: Int = 8
}
