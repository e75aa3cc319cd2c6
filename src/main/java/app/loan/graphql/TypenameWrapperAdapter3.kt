/*
 * Builds an AusFinding.Credit from one JSON object read twice. The first read takes the __typename
 * string; after the rewind, ComparisonResultAdapter reads the ausComparableCategoryFragment.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter3: Adapter<AusFinding.Credit> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFinding.Credit {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields.
    reader.rewind()
    val fragment = ComparisonResultAdapter.fromJson(reader, customScalarAdapters)
    // If __typename never appeared, typename is still null here, and !! throws after the fragment
    // has already been parsed.
    return AusFinding.Credit(
      __typename = typename!!,
      ausComparableCategoryFragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      AusFinding.Credit) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written flat next to __typename in the one object, matching how fromJson
    // reads them from it.
    ComparisonResultAdapter.toJson(writer, customScalarAdapters, value.ausComparableCategoryFragment)}

  private val FIELD_NAMES: List<String> = listOf("__typename")

  const val VERSION: Int = 8
}
