/*
 * Converts between a flat JSON object and EhLogosFragment, with no __typename and no nested
 * fragments. fromJson scans keys into two nullable locals and builds the result once the keys run
 * out. toJson mirrors it field by field.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.fragments.EhLogosFragment

/**
 * Reads and writes an EhLogosFragment object whose only fields are iconUrl and name.
 */
public object IconNameAdapter : Adapter<EhLogosFragment> {
  private val KEYS: List<String> = listOf("iconUrl", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EhLogosFragment {
    var iconUrl: String? = null
    var name: String? = null
    while (true) {
      // Any key missing from the input leaves its field null; for example {"name": "a"} gives
      // iconUrl = null and name = "a".
      when (reader.selectName(KEYS)) {
        0 -> iconUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return EhLogosFragment(
      iconUrl = iconUrl,
      name = name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EhLogosFragment
  ) {
    // Both keys are always written, with JSON null for null values, so a round trip can add keys
    // the input lacked.
    writer.name("iconUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
