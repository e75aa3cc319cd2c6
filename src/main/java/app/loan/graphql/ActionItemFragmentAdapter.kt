/*
 * Converts a button-like response object to and from SmallButtonFragment using ten JSON keys.
 * fromJson walks the reader's fields once and stores each recognized value in a local slot, then
 * builds the fragment. toJson writes the same keys back in list order. Both methods rely on
 * RESPONSE_NAMES, whose positions must match the when branches in fromJson.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActionItemFragmentAdapter : Adapter<SmallButtonFragment> {
  /**
   * selectName returns the position of a key in this list, so reordering entries without
   * renumbering the when branches would send values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
     "__typename",
     "title",
     "icon",
     "action",
     "actionIcon",
     "appendedIcon",
     "appendedIconText",
     "inCard",
     "style",
     "cardColor"
  )

  /**
   * The reader must already be inside the object, because no beginObject call is made here. Keys
   * may come in any order, and a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmallButtonFragment {
    var _typename: String? = null
    var title: String? = null
    var icon: String? = null
    var action: String? = null
    var actionIcon: String? = null
    var appendedIcon: Boolean? = null
    var appendedIconText: String? = null
    var inCard: Boolean? = null
    var style: String? = null
    var cardColor: String? = null
    // The loop runs until selectName yields an index outside 0..9. Keys that never appear leave
    // their slot null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> actionIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> appendedIcon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> appendedIconText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> inCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> style = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> cardColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename, title and action are required: if any of them is absent, its !! throws
    // NullPointerException. The other seven fields may stay null.
    return SmallButtonFragment(
        _typename!!,
        title!!,
        icon,
        action!!,
        actionIcon,
        appendedIcon,
        appendedIconText,
        inCard,
        style,
        cardColor
    )
  }

  /**
   * Writes only name/value pairs, so the caller must already have opened the enclosing object.
   * Null optional values are written as JSON null rather than left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SmallButtonFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)

    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)

    writer.name("actionIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionIcon)

    writer.name("appendedIcon")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.appendedIcon)

    writer.name("appendedIconText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appendedIconText)

    writer.name("inCard")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inCard)

    writer.name("style")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.style)

    writer.name("cardColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardColor)
  }
}
