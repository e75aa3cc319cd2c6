/*
 * Reads and writes TidbitSubtitleFragment as a JSON object of three string fields. fromJson
 * accepts the keys in any order, and toJson writes them as __typename, subtitle, icon.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TidbitSubtitleFragmentAdapter : Adapter<TidbitSubtitleFragment> {
  private val RESPONSE_NAMES = listOf(
    "__typename",
    "subtitle",
    "icon"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TidbitSubtitleFragment {
    var typename: String? = null
    var subtitle: String? = null
    var icon: String? = null

    loop@ while (true) {
      // Each branch number is the key's position in RESPONSE_NAMES, so reordering the list means
      // renumbering these branches.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // __typename and subtitle must be present or the !! throws; for example,
    // {"subtitle":"s","__typename":"T"} gives a result whose icon is null.
    return TidbitSubtitleFragment(
      __typename = typename!!,
      subtitle = subtitle!!,
      icon = icon,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TidbitSubtitleFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
  }
}
