/*
 * Maps a JSON object to a FeedCardFragment and back: two required strings, five optional scalars,
 * and a content array whose elements LayoutBlockAdapter decodes. fromJson fills one local per key
 * as selectName hands out indexes, then builds the value once the object ends. writeValue writes
 * all eight keys in FIELD_NAMES order. In both directions the enclosing object must already be
 * opened by the caller.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FlexRowFragmentAdapter : Adapter<FeedCardFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedCardFragment {
    // _typename is filled from the __typename key at index 0. It and _title are required and are
    // forced with !! when the fragment is built.
    var _typename: String? = null
    var _title: String? = null
    var _cardSubtitle: String? = null
    var _titleDivider: Boolean? = null
    var _illustration: String? = null
    var _mobileFooterText: String? = null
    var _mobileFooterAction: String? = null
    var _content: List<FeedCardFragment.Content?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _cardSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // titleDivider is the only boolean; a JSON null and an absent key both leave it null, so
        // the two cases cannot be told apart afterwards.
        3 -> _titleDivider = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _illustration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _mobileFooterText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 ->
            _mobileFooterAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each list element before LayoutBlockAdapter reads it. list() expects a
        // JSON array, the inner nullable() allows null entries and the outer one a null array. An
        // empty array gives an empty list, not null.
        7 -> _content =
            LayoutBlockAdapter.obj(true).nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // An object without __typename or title throws a NullPointerException here, only after every
    // key has already been consumed from the reader.
    return FeedCardFragment(
      _typename!!,
      _title!!,
      _cardSubtitle,
      _titleDivider,
      _illustration,
      _mobileFooterText,
      _mobileFooterAction,
      _content,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedCardFragment,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedCardFragment,
  ) {
    // Nullable fields are written even when null, so the output always has all eight keys; for
    // example, a card with only typename and title set writes six null values.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("cardSubtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardSubtitle)
    writer.name("titleDivider")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.titleDivider)
    writer.name("illustration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.illustration)
    writer.name("mobileFooterText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileFooterText)
    writer.name("mobileFooterAction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileFooterAction)
    writer.name("content")
    // Must use the same obj(true).nullable().list().nullable() chain as fromJson, so written output
    // reads back the same way.
    LayoutBlockAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.content)
  }

  /**
   * Position i must match branch i in fromJson; if content moved away from index 7, the array
   * would reach a string adapter instead of the list chain.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "__typename",
    "title",
    "cardSubtitle",
    "titleDivider",
    "illustration",
    "mobileFooterText",
    "mobileFooterAction",
    "content"
  )
}
