/*
 * Reads and writes a SpacerFragment, made of a required __typename string and a required numeric
 * space handled by DoubleAdapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SpaceAdapter : Adapter<SpacerFragment> {
  private val FIELD_NAMES: List<String> = listOf("__typename", "space")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SpacerFragment {
    var typename: String? = null
    var space: Double? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> space = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both values are forced with !!, so an object without __typename or space throws
    // NullPointerException instead of producing a fragment.
    return SpacerFragment(
      __typename = typename!!,
      space = space!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SpacerFragment,
  ) {
    // __typename is written first, matching its position in FIELD_NAMES.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("space")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.space)
  }
}
