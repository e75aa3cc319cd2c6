/*
 * Parses a title object into TitleFragment by matching each key against RESPONSE_NAMES and filling
 * one local per field. It builds the result once no listed key is left, and toJson writes all five
 * fields in list order, nulls included. PanelTitleAdapter calls both methods on an object it has
 * already partly handled.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a title with its optional heading level and count.
 */
object TitleFragmentAdapter : Adapter<TitleFragment> {
  private val RESPONSE_NAMES = listOf(
    "__typename",
    "title",
    "headingLevel",
    "count",
    "countColor",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleFragment {
    var __typename: String? = null
    var title: String? = null
    var headingLevel: String? = null
    var count: Int? = null
    var countColor: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> headingLevel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // count goes through the nullable Int adapter, so a JSON 3 becomes Int 3, while a null
        // value or missing key leaves it null.
        3 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> countColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only __typename and title are required; for example,
    // {"title":"Due","__typename":"T","count":2} yields count 2 with headingLevel and countColor
    // null.
    return TitleFragment(
      __typename = __typename!!,
      title = title!!,
      headingLevel = headingLevel,
      count = count,
      countColor = countColor,
    )
  }

  /**
   * No beginObject or endObject is written here, so the caller must already have an object open,
   * which is what lets PanelTitleAdapter write __typename before these fields.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("headingLevel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headingLevel)
    writer.name("count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("countColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.countColor)
  }
}
